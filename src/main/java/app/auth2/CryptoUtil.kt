package app.auth2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import app.callback4.OperatorHelper
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Helpers of the carrier one-key login glue: its worker thread and main-thread posting, the AES
 * step that protects the login token (key material: the app key decoded from Base64, first 16
 * characters the key, the rest the IV), the random parts of request ids, the stored device id,
 * and the device / network facts the login report carries.
 */
object CryptoUtil {
    /**
     * One thread, so submitted tasks run one at a time in submission order.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper, so post works from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val random = SecureRandom()
    private const val ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    /** Runs [task] on the login flow's single worker thread. */
    @JvmStatic
    fun submitTask(task: Runnable) {
        worker.execute(task)
    }

    /** Runs [task] on the main thread. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /** The key material encoded in [encoded] (Base64 text of key + IV); "" when it is not Base64. */
    @JvmStatic
    fun decodeKey(encoded: String): String =
        try {
            String(Base64.decode(encoded, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }

    /** [decodeKey] for a possibly missing app key. */
    @JvmStatic
    fun deriveKey(encoded: String?): String = decodeKey(encoded ?: "")

    /** AES/CBC/PKCS5 encryption of [data] with the 16-character [key] and the [iv] text (first 16 bytes used). */
    @JvmStatic
    fun encrypt(key: String, iv: String, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // copyOf(16) pads shorter IV text with zero bytes and cuts longer text, so the IV is
        // always 16 bytes.
        val ivBytes = iv.toByteArray(Charsets.UTF_8).copyOf(16)
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws. A non-ASCII char makes
        // the byte count exceed the char count.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(ivBytes)
        )
        // PKCS5 always adds padding, so 20 bytes of data give 32 bytes, and 16 bytes also give 32.
        return cipher.doFinal(data)
    }

    /** Six random digits, appended to a timestamp to make a request id. */
    @JvmStatic
    fun randomSuffix(): String = (0 until 6).joinToString("") { random.nextInt(10).toString() }

    /** Eight random letters or digits, appended to a timestamp to make a trace id. */
    @JvmStatic
    fun randomString(): String =
        (0 until 8).map { ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)] }.joinToString("")

    /** Makes sure the login flow has its stored device id ("DID") before a request uses it. */
    @JvmStatic
    fun prepare(context: Context) {
        // A new UUID is stored only when none or an empty one is stored, so the id stays the same
        // across calls.
        if (SdkUtils.getString(context, "DID", "").isNullOrEmpty()) {
            SdkUtils.saveString(context, "DID", UUID.randomUUID().toString())
        }
    }

    /**
     * Whether the SIM (operator and count) differs from the one stored under [key], e.g. since the
     * last number pre-fetch; the current value is stored for the next check.
     */
    @JvmStatic
    fun hasChanged(context: Context, key: String): Boolean {
        val current = OperatorHelper.getSimOperator(context) + "_" + OperatorHelper.getSimCount(context)
        val stored = SdkUtils.getString(context, key, "")
        // An unchanged value returns false without writing. The first call always returns true,
        // since current always contains "_" and cannot equal the "" default.
        if (stored == current) return false
        SdkUtils.saveString(context, key, current)
        return true
    }

    /** The ROM's display version. */
    @JvmStatic
    fun getRomVersion(): String = Build.DISPLAY ?: ""

    /** A stable id of this device model and build (no hardware identifiers are read). */
    @JvmStatic
    fun getDeviceId(): String =
        UUID.nameUUIDFromBytes((Build.BRAND + "|" + Build.MODEL + "|" + Build.FINGERPRINT).toByteArray())
            .toString()

    /** Current network: 0 none, 1 Wi-Fi, 2 cellular, 3 other; -1 without a context. */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return -1
        return try {
            // Missing capabilities are reported as 0, the same as no network.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
            when {
                // Wi-Fi is checked first, so a network with both transports reports 1.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
                else -> 3
            }
        } catch (e: SecurityException) {
            -1
        }
    }

    /** Whether mobile data is switched on; false when it cannot be read. */
    @JvmStatic
    fun isDataEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            ?: return false
        return try {
            manager.isDataEnabled
        } catch (e: SecurityException) {
            false
        }
    }
}

package gateway

import android.content.Context
import com.pelnemex.data.cipher.GatewayApi

/**
 * The request cipher as the HTTP layer sees it: ready once the native cipher library has loaded and
 * taken its key (init); until then requests and responses go as plain text.
 */
object WXGateway {

    /**
     * Volatile so request threads see the result of init without locking.
     */
    @Volatile
    private var ready = false

    /** Loads the cipher and its key; false (and plain traffic) when the library is absent. */
    @JvmStatic
    fun init(context: Context): Boolean {
        // Any throw from the library, such as a failed load, counts as not ready, so traffic stays
        // plain text.
        ready = runCatching { GatewayApi.init(context) }.getOrDefault(false)
        return ready
    }

    @JvmStatic
    fun isReady(): Boolean = ready

    @JvmStatic
    fun encrypt(plaintext: String): String = GatewayApi.encrypt(plaintext)

    @JvmStatic
    fun decrypt(ciphertext: String): String = GatewayApi.decrypt(ciphertext)

    @JvmStatic
    fun generateSignatureData(url: String, method: String, ciphertext: String): String =
        GatewayApi.generateSignatureData(url, method, ciphertext)
}

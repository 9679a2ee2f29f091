/*
 * Singleton of unrelated helpers: null-safe string and map access, packing two ints into a Long,
 * GZIP-plus-Base64 compression, loading whitespace-split dictionary resources, SHA-1 hex, blank
 * checks and saturating or checked Long arithmetic. Most methods are stateless;
 * openJLatexMathAsset needs appContext assigned first.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import com.pelnemex.common.logger.Logger
import com.github.houbb.opencc4j.exception.Opencc4jRuntimeException
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import kotlin.math.min

object JsonParser {
    fun equalsNullSafe(a: String?, b: String?): Boolean {
        if (a == null) {
            return b == null
        } else {
            return a == b
        }
    }

    /**
     * Returns an empty string when the map is null, the key is absent or the key maps to null.
     */
    fun getOrEmpty(key: String?, map: Map<String?, String?>?): String {
        // Java: map != null && map.get(key) != null ? map.get(key) : ""
        val m = map ?: return ""
        val v = m[key] ?: return ""
        return v.toString()
    }

    /**
     * Entries from copyMap overwrite existing keys in map.
     */
    fun copyMap(map: HashMap<Any, Any>, copyMap: HashMap<Any, Any>) {
        if (copyMap.size == 0) {
            return
        }
        for ((k, v) in copyMap) {
            map[k] = v
        }
    }


    fun packIntPair(high: Int, low: Int): Long {
        // The mask stops a negative low from sign-extending over high: packIntPair(1, -1) is
        // 0x1FFFFFFFF, not -1.
        return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
    }

    fun formatDimensions(packed: Long): String {
        // Reverses packIntPair, so packIntPair(1920, 1080) prints 1920x1080.
        val width = (packed ushr 32).toInt()
        val height = (packed and 0xFFFFFFFFL).toInt()
        return "${width}x${height}"
    }

    var tag: String? = null



    // 前4字节为小端序的原始长度，其后为GZIP压缩数据，整体做URL安全的Base64编码
    fun compressToBase64(str: String): String {
        // The prefix stores str.length in UTF-16 chars, not UTF-8 bytes, so the two differ for
        // non-ASCII text; any exception yields an empty string.
        try {
            val os = ByteArrayOutputStream(str.length)
            val gos = GZIPOutputStream(os)
            gos.write(str.toByteArray(Charsets.UTF_8)) // Kotlin 扩展函数
            // Closing gos first writes the GZIP trailer; reading os earlier would give truncated
            // data.
            gos.close()
            os.close()

            val compressed: ByteArray? = os.toByteArray()

            val intByte: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(str.length).array()

            val combined: ByteArray = ByteArray(intByte.size + compressed!!.size)
            System.arraycopy(intByte, 0, combined, 0, intByte.size)
            System.arraycopy(compressed, 0, combined, intByte.size, compressed.size)

            // URL_SAFE alone keeps = padding and line breaks every 76 characters.
            return Base64.encodeToString(combined, Base64.URL_SAFE)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * A null appContext throws NullPointerException uncaught; only an IOException from opening the
     * asset is wrapped in RuntimeException.
     */
    fun openJLatexMathAsset(fileName: String): InputStream {
        try {
            val context = appContext
            if (context == null) {
                throw NullPointerException("Please call `#init(Context)` method to initialize jLatexMath")
            }
            return context.assets.open("org/scilab/forge/jlatexmath/$fileName")
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    var appContext: Context? = null




    fun startDownloadService() {
        val context = GlobalApplication.appContext!!

        val intent = Intent(context, RecDownloadTaskService::class.java)
        // From API 26 startForegroundService is used, so the service must call startForeground
        // soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GlobalApplication.appContext!!.startForegroundService(intent)
        } else {
            GlobalApplication.appContext!!.startService(intent)
        }
    }

    // 每行：首个词为键，其余词为值
    fun loadDictionary(fileName: String): HashMap<String, ArrayList<String>> {
        try {
            val inputStream = JsonParser::class.java.getResourceAsStream(fileName)
            val charset: Charset = Charset.forName("UTF-8")
            val cvList = BufferedReader(InputStreamReader(inputStream, charset)).use { bfReader ->
                val cvList = HashMap<String, ArrayList<String>>()
                while (bfReader.ready()) {
                    val line = bfReader.readLine()
                    if (line.isNullOrEmpty()) continue

                    val list = if (line.isNullOrEmpty()) emptyArray<String>() else
                        line.split("\\s+|\u0013".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val word = list
                        .drop(1)
                        .filter { "\ud86d\uddf5" != it }
                        .toCollection(ArrayList())

                    if (word.isNotEmpty()) {
                        cvList.put(list.get(0), word)
                    }
                }
                cvList
            }
            inputStream?.close()
            return cvList
        } catch (e: IOException) {
            // IOException is rethrown as the unchecked Opencc4jRuntimeException with the cause
            // attached.
            throw Opencc4jRuntimeException("Dict \u6570\u636e\u52a0\u8f7d\u5931\u8d25!", e)
        }
    }

    // 每行：最后一个词为键，首个词为值
    fun loadReverseDictionary(fileName: String): HashMap<String, ArrayList<String>> {
        // The last token is the key and the first the sole value: "a b c" maps c to [a], and "a"
        // maps a to [a].
        try {
            val inputStream = JsonParser::class.java.getResourceAsStream(fileName)
            val charset: Charset = Charset.forName("UTF-8")
            val cvList = BufferedReader(InputStreamReader(inputStream, charset)).use { bfReader ->
                val cvList = HashMap<String, ArrayList<String>>()
                while (bfReader.ready()) {
                    val line = bfReader.readLine()
                    if (line.isNullOrEmpty()) continue

                    val list = if (line.isNullOrEmpty()) emptyArray<String>() else
                        line.split("\\s+|\u0013".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val word = ArrayList<String>()
                    word.add(list.get(0))
                    if (word.isNotEmpty()) {
                        cvList.put(list.get(list.size - 1), word)
                    }
                }
                cvList
            }
            inputStream?.close()
            return cvList
        } catch (e: IOException) {
            throw Opencc4jRuntimeException("Dict \u6570\u636e\u52a0\u8f7d\u5931\u8d25!", e)
        }
    }

    fun getUserAgent(): String? {
        try {
            // Null when the property is unset; an exception is logged and becomes an empty string.
            return System.getProperty("http.agent")
        } catch (e: Exception) {
            Logger.e("MyFlyerUtil", "getUAFromSystem fail：$e")
            return ""
        }
    }

    fun sha1Hex(input: String?): String? {
        try {
            // Null, empty or whitespace-only input returns null, as does any digest exception.
            if ( isBlank(input)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(input!!.toByteArray(Charsets.UTF_8))
            val digest = md.digest()
            val sb = StringBuilder()
            for (i in digest.indices) {
                // Bytes format unsigned, -1 as ff, giving 40 lowercase hex chars.
                sb.append(String.format("%02x", digest[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
            return null
        }
    }

    fun hasImage(result: CharacterImageResult): Boolean {
        return !(result.imageURL.isNullOrBlank() && result.remoteImageURL.isNullOrBlank() &&
                result.imageOssObject.isNullOrBlank())
    }

    fun isBlank(str: String?): Boolean {
        // Uses Character.isWhitespace: " \t" is blank, " a" is not.
        if (str == null) return true
        var strLen: Int
        if ((str.length.also { strLen = it }) == 0) return true

        var num: Int = 0
        while (num < strLen) {
            if (Character.isWhitespace(str.get(num)).not()) {
                return false
            }
            num += 1
        }
        return true
    }

    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }

    // 溢出时返回 Long.MAX_VALUE 或 Long.MIN_VALUE
    fun easyMultiply(a: Long, b: Long): Long {
        // Each operand adds its leading zeros plus its complement's, about 65 minus its
        // significant bits; a sum above 65 means the product fits, e.g. 3 and 5 give 62 + 61 =
        // 123.
        var maxOfLeadingZeros = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv())
        maxOfLeadingZeros += java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
        if (maxOfLeadingZeros > Long.SIZE_BITS + 1) {
            return a * b
        }
        // The sign bit of a xor b is 1 when signs differ, making MAX_VALUE + 1 wrap to MIN_VALUE.
        val limit = Long.MAX_VALUE + (((a xor b) ushr (Long.SIZE_BITS - 1)).toULong()).toLong()
        // A sum under 64 guarantees overflow, as does MIN_VALUE times a negative a.
        if ((maxOfLeadingZeros < Long.SIZE_BITS) or (b == Long.MIN_VALUE && a < 0)) {
            return limit
        }
        val result = a * b
        // Borderline cases are checked by division; a == 0 avoids dividing by zero.
        return if (a == 0L || result / a == b) result else limit
    }

    fun checkedAdd2(a: Long, b: Long): Long {
        val result = a + b
        // overflow is true when the sum is valid: opposite signs cannot overflow and a result
        // keeping a's sign did not wrap. MAX_VALUE + 1 fails both and throws.
        val overflow = ((a xor b) < 0) or ((a xor result) >= 0)
        if (!overflow) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }
}

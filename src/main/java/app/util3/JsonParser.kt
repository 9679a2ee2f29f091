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
import cj.a_2
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.logger.Logger
import com.github.houbb.opencc4j.exception.Opencc4jRuntimeException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService
import mb.o_2
import mb.p_2
import mb.q_2
import mb.t_2
import ob.g
import q6.b_2
import settings.SettingsHelper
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
            // Two nulls count as equal.
            return b == null
        } else {
            return a == b
        }
    }

    fun getOrEmpty(key: String?, map: Map<String?, String?>?): String {
        // Java: map != null && map.get(key) != null ? map.get(key) : ""
        val m = map ?: return ""
        // A null map, a missing key and a null value all give "".
        val v = m[key] ?: return ""
        return v.toString()
    }

    fun copyMap(map: HashMap<Any, Any>, copyMap: HashMap<Any, Any>) {
        if (copyMap.size == 0) {
            // Entries from copyMap overwrite existing keys in map.
            return
        }
        for ((k, v) in copyMap) {
            map[k] = v
        }
    }


    fun packIntPair(high: Int, low: Int): Long {
        // Masking the low half stops a negative low value from sign-extending over the high half.
        // Example: (1920, 1080) unpacks as "1920x1080" in formatDimensions.
        return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
    }

    fun formatDimensions(packed: Long): String {
        val width = (packed ushr 32).toInt()
        val height = (packed and 0xFFFFFFFFL).toInt()
        return "${width}x${height}"
    }

    var tag: String? = null



    // 前4字节为小端序的原始长度，其后为GZIP压缩数据，整体做URL安全的Base64编码
    fun compressToBase64(str: String): String {
        try {
            val os = ByteArrayOutputStream(str.length)
            val gos = GZIPOutputStream(os)
            gos.write(str.toByteArray(Charsets.UTF_8)) // Kotlin 扩展函数
            // Closing the GZIP stream writes its trailer; reading os before this would give
            // incomplete data.
            gos.close()
            os.close()

            val compressed: ByteArray? = os.toByteArray()

            // The prefix is str.length, a UTF-16 char count, which differs from the UTF-8 byte
            // count for non-ASCII text.
            val intByte: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(str.length).array()

            val combined: ByteArray = ByteArray(intByte.size + compressed!!.size)
            System.arraycopy(intByte, 0, combined, 0, intByte.size)
            System.arraycopy(compressed, 0, combined, intByte.size, compressed.size)

            // Without NO_WRAP or NO_PADDING the output keeps '=' padding and line breaks. Any
            // failure returns "".
            return Base64.encodeToString(combined, Base64.URL_SAFE)
        } catch (e: Exception) {
            return ""
        }
    }

    fun openJLatexMathAsset(fileName: String): InputStream {
        try {
            val context = appContext
            // appContext must be set before any asset is opened.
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
        // From API 26 on, this needs startForegroundService, after which the service must call
        // startForeground.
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
            throw Opencc4jRuntimeException("Dict \u6570\u636e\u52a0\u8f7d\u5931\u8d25!", e)
        }
    }

    // 每行：最后一个词为键，首个词为值
    fun loadReverseDictionary(fileName: String): HashMap<String, ArrayList<String>> {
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
                        // A single-token line maps that token to itself, and a repeated last token
                        // keeps the last line's value.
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
            // Returns null when the property is unset; only an exception gives "".
            return System.getProperty("http.agent")
        } catch (e: Exception) {
            Logger.e("MyFlyerUtil", "getUAFromSystem fail：$e")
            return ""
        }
    }

    fun parseReader(reader: JsonReader): o_2 {
        // LEGACY_STRICT is lowered to LENIENT only for this parse; the finally block restores the
        // caller's setting even on errors.
        val strictness = reader.strictness
        if (strictness == t_2.LEGACY_STRICT) {
            reader.strictness = t_2.LENIENT
        }
        try {
            return g.i(reader)
        } catch (e: StackOverflowError) {
            throw a_2("Failed parsing JSON source: $reader to Json", e, 2)
        } catch (e: OutOfMemoryError) {
            throw a_2("Failed parsing JSON source: $reader to Json", e, 2)
        } finally {
            reader.strictness = strictness
        }
    }

    fun parseString(json: String): o_2 {
        val reader = StringReader(json)
        try {
            val jsonReader = JsonReader(reader)
            val element = parseReader(jsonReader)
            // Anything after the first value fails the parse, except when the result is a q_2.
            if (element !is q_2 && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw p_2("Did not consume the entire document.", 2)
            }
            return element
        } catch (e: MalformedJsonException) {
            throw p_2(e, 2)
        } catch (e: NumberFormatException) {
            throw p_2(e, 2)
        } catch (e: IOException) {
            throw p_2(e, 2)
        }
    }








    // 高效计算并缩放图片 (基于BitmapFactory)
     fun decodeSmallBitmap(imageURI: Uri, outWidth: Int, outHeight: Int): Bitmap? {
        var finalBitmap: Bitmap? = null
        try {
            val options = calculateBitmapOptions(imageURI, outWidth, outHeight) ?: return null
            // 正式加载Bitmap
            val context = SettingsHelper.getContext()
            val inputStream = context.contentResolver.openInputStream(imageURI)

            var bitmap: Bitmap?
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            } catch (e: Throwable) {
                options.inSampleSize++
                bitmap = BitmapFactory.decodeStream(inputStream, null, options) // 加载出错重新加载
            }
            inputStream?.close()
            if (bitmap == null) return null

            // 处理图片角度
            val (retBitmap, angle) = getRotateBitmapInfo(bitmap, imageURI)
            val processedBitmap = retBitmap as Bitmap

            // 旋转90或270度时交换宽高
            finalBitmap = if (angle == 90 || angle == 270) {
                BitmapUtil.createSmallBitmap(processedBitmap, outHeight, outWidth, null)
            } else {
                BitmapUtil.createSmallBitmap(processedBitmap, outWidth, outHeight, null)
            }

            // 回收原始bitmap（如果创建了新的bitmap）
            if (finalBitmap != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return finalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("BitmapUtils", "createSmallBitmap error: " + e.message + "}")
            return finalBitmap
        }
    }

    fun getRotateBitmapInfo(bitmap: Bitmap, uri: Uri): Pair<Bitmap, Int> {
        var angle = 0
        try {
            // 根据Uri获取输入流
            val context = SettingsHelper.getContext()
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) return Pair(bitmap, angle)

            // 读取图片EXIF信息
            val exif = ExifInterface(inputStream)

            // Stays identity unless a case below sets it; unlisted values such as
            // ORIENTATION_UNDEFINED keep it.
            val matrix = Matrix()
            // 读取图片中相机方向信息
            val ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)

            // 仅纯旋转90度和270度时返回非零角度
            when (ori) {
                ExifInterface.ORIENTATION_NORMAL -> return Pair(bitmap, 0)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(90f)
                    angle = 90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(-90f)
                    angle = 270
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
            }

            val narrowBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            return Pair(narrowBitmap, angle)
        } catch (e: IOException) {
            Logger.e("BitmapUtils", "getRotateBitmapInfo error: " + e.message + "}")
            e.printStackTrace()
            return Pair(bitmap, angle)
        }
    }

    // 从Uri中获取Bitmap的宽、高和类型信息
    private fun calculateBitmapOptions(imageURI: Uri, outWidth: Int, outHeight: Int): BitmapFactory.Options? {
        try {
            val context = SettingsHelper.getContext()
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            val inputStream = context.contentResolver.openInputStream(imageURI)
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()

            // 设置不使用抖动(反锯齿)
            options.inDither = false
            options.inJustDecodeBounds = false
            // 设定图片采样率
            options.inSampleSize = 1

            val srcWidth = options.outWidth
            val srcHeight = options.outHeight

            // 如果能获取到宽高，则计算合适的采样率
            if (srcWidth > 0 && srcHeight > 0 && outWidth > 0 && outHeight > 0) {
                val widthFactor = srcWidth * 1.0f / outWidth
                val heightFactor = srcHeight * 1.0f / outHeight
                // The smaller ratio keeps both sides at or above the target. Example: 4000x3000 to
                // 1000x1000 gives factors 4 and 3, so inSampleSize 3. A factor below 1 truncates
                // to 0, which the decoder treats as 1.
                val factor = if (widthFactor > heightFactor) heightFactor else widthFactor
                options.inSampleSize = factor.toInt()
            }
            return options
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("BitmapUtils", "calculateBitmapOptions error: " + e.message + "}")
            return null
        }
    }
    fun sha1Hex(input: String?): String? {
        try {
            // Null, empty or whitespace-only input returns null instead of a hash.
            if ( isBlank(input)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(input!!.toByteArray(Charsets.UTF_8))
            val digest = md.digest()
            val sb = StringBuilder()
            for (i in digest.indices) {
                // Byte values format as unsigned, so -1 becomes "ff"; the result is 40 lowercase
                // hex characters.
                sb.append(String.format("%02x", digest[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
            return null
        }
    }

    fun hasImage(result: CharacterImageResult): Boolean {
        // True when at least one of the three image fields is non-blank.
        return !(result.imageURL.isNullOrBlank() && result.remoteImageURL.isNullOrBlank() &&
                result.imageOssObject.isNullOrBlank())
    }

    fun isBlank(str: String?): Boolean {
        if (str == null) return true
        var strLen: Int
        // Whitespace is judged by Character.isWhitespace, so a string of only such characters is
        // blank.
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

    /**
     * Binary GCD: shared factors of two are stripped first and restored at the end. Example:
     * gcd(12, 18) reduces 3 and 9 to 3, then shifts left by min(2, 1) to give 6.
     */
    fun gcd(a: Long, b: Long): Long {
        b_2.e(a, "a")
        b_2.e(b, "b")
        if (a == 0L) return b
        if (b == 0L) return a
        val aTwos = java.lang.Long.numberOfTrailingZeros(a)
        var aLong = a shr aTwos
        val bTwos = java.lang.Long.numberOfTrailingZeros(b)
        var bLong = b shr bTwos
        while (aLong != bLong) {
            val delta = aLong - bLong
            // minDeltaOrZero equals delta when delta is negative and 0 otherwise, so the next two
            // lines set aLong to |delta| and bLong to the smaller value without branching.
            val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
            aLong = delta - minDeltaOrZero - minDeltaOrZero
            bLong += minDeltaOrZero
            aLong = aLong shr java.lang.Long.numberOfTrailingZeros(aLong)
        }
        return aLong shl min(aTwos, bTwos)
    }

    // 溢出时返回 Long.MAX_VALUE 或 Long.MIN_VALUE
    fun easyMultiply(a: Long, b: Long): Long {
        // Each pair of counts gives the redundant sign bits of one operand; above 65 in total the
        // product always fits in a Long.
        var maxOfLeadingZeros = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv())
        maxOfLeadingZeros += java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
        if (maxOfLeadingZeros > Long.SIZE_BITS + 1) {
            return a * b
        }
        // Long.MAX_VALUE when the signs agree; when they differ the added 1 wraps to
        // Long.MIN_VALUE.
        val limit = Long.MAX_VALUE + (((a xor b) ushr (Long.SIZE_BITS - 1)).toULong()).toLong()
        // Fewer than 64 redundant bits always overflows, as does MIN_VALUE times a negative; the
        // remaining cases are checked by dividing back.
        if ((maxOfLeadingZeros < Long.SIZE_BITS) or (b == Long.MIN_VALUE && a < 0)) {
            return limit
        }
        val result = a * b
        return if (a == 0L || result / a == b) result else limit
    }

    /**
     * A q of 0 throws ArithmeticException from the first division.
     */
    fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
        var div = p / q
        val rem = p - q * div
        if (rem == 0L) return div
        // Sign of the exact quotient as 1 or -1; adding it moves div one step away from zero.
        val signFlag = ((p xor q) shr (Long.SIZE_BITS - 1)).toInt() or 1
        val increment = when (mode) {
            RoundingMode.UNNECESSARY -> {
                b_2.f(rem == 0L)
                return div
            }
            RoundingMode.DOWN -> return div
            RoundingMode.UP -> true
            RoundingMode.CEILING -> signFlag > 0
            RoundingMode.FLOOR -> signFlag < 0
            RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                val absRem = java.lang.Math.abs(rem)
                // The sign of this value compares 2*|rem| with |q|. Example: 7 / 2 with HALF_EVEN
                // gives div 3, rem 1, value 0, and the odd div rounds to 4.
                val cmpRemToHalfDivisor = absRem - (java.lang.Math.abs(q) - absRem)
                when {
                    cmpRemToHalfDivisor == 0L -> mode == RoundingMode.HALF_UP ||
                            (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                    cmpRemToHalfDivisor > 0L -> true
                    else -> return div
                }
            }
        }
        if (increment) div += signFlag
        return div
    }

    fun checkedAdd2(a: Long, b: Long): Long {
        val result = a + b
        // Throws only when a and b share a sign and the sum's sign differs from it.
        val overflow = ((a xor b) < 0) or ((a xor result) >= 0)
        if (!overflow) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }
}

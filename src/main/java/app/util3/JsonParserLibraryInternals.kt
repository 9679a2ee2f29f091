// Members of app.util3.JsonParser moved here verbatim: copies of library internals that R8 merged
// into the object (a Gson-style JSON tree reader, bitmap decoding and rotation helpers, and Guava
// LongMath arithmetic). No file calls them (grep each name; only packIntPair is used), so this
// file stays out of the build. The imports are those of the original file.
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

private object JsonParserLibraryInternals {
    /**
     * Reads one JSON value from reader. Deep nesting or very large input ends as a_2 wrapping the
     * Error, not as the Error itself.
     */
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

    /**
     * Parses a whole string. Malformed JSON, bad numbers and reader errors are all rethrown as
     * p_2.
     */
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
        // This is returned from the catch block, so a failure after resizing still yields the
        // resized bitmap. Earlier failures give null.
        var finalBitmap: Bitmap? = null
        try {
            // Null options mean the bounds pass failed, and the decode stops with null.
            val options = calculateBitmapOptions(imageURI, outWidth, outHeight) ?: return null
            // 正式加载Bitmap
            val context = SettingsHelper.getContext()
            // A second stream is opened because the bounds pass already read and closed its own.
            val inputStream = context.contentResolver.openInputStream(imageURI)

            var bitmap: Bitmap?
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            } catch (e: Throwable) {
                // Throwable also catches OutOfMemoryError. The retry asks for one more step of
                // subsampling, for example 3 to 4.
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

    /**
     * Returns the bitmap with its EXIF orientation applied, plus an angle. The angle is 90 or 270
     * only for the pure rotations; 180, the flips and the transposes report 0. On IOException or a
     * null stream, the input bitmap comes back unchanged.
     */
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
                // Returns the same instance without copying, which the caller's identity check
                // relies on before recycling.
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

            // The whole bitmap is transformed, so for 90 and 270 the result has its width and
            // height swapped.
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

            // Both are -1 when the bounds could not be read, which leaves inSampleSize at 1.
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
    /**
     * Binary GCD: shared factors of two are stripped first and restored at the end. Example:
     * gcd(12, 18) reduces 3 and 9 to 3, then shifts left by min(2, 1) to give 6.
     */
    fun gcd(a: Long, b: Long): Long {
        b_2.e(a, "a")
        b_2.e(b, "b")
        // Zero acts as the identity, so gcd(0, b) is b and gcd(0, 0) is 0.
        if (a == 0L) return b
        if (b == 0L) return a
        // Stripping trailing zeros makes both operands odd. The shared power of two is restored on
        // return.
        val aTwos = java.lang.Long.numberOfTrailingZeros(a)
        var aLong = a shr aTwos
        val bTwos = java.lang.Long.numberOfTrailingZeros(b)
        var bLong = b shr bTwos
        // Both values stay odd. Each pass replaces the pair with the odd part of their difference
        // and the smaller value, until they meet.
        while (aLong != bLong) {
            val delta = aLong - bLong
            // minDeltaOrZero equals delta when delta is negative and 0 otherwise, so the next two
            // lines set aLong to |delta| and bLong to the smaller value without branching.
            val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
            aLong = delta - minDeltaOrZero - minDeltaOrZero
            bLong += minDeltaOrZero
            // The difference of two unequal odd numbers is even and non-zero, so this always
            // shifts at least once.
            aLong = aLong shr java.lang.Long.numberOfTrailingZeros(aLong)
        }
        // Example: 12 and 18 have 2 and 1 trailing zeros, so the odd result 3 is shifted left by 1
        // to give 6.
        return aLong shl min(aTwos, bTwos)
    }

    /**
     * A q of 0 throws ArithmeticException from the first division.
     */
    fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
        // Long division truncates toward zero, so div is already the DOWN result and rem has the
        // sign of p. Example: -7 / 2 gives div -3 and rem -1.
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
            // DOWN is plain truncation, which div already holds.
            RoundingMode.DOWN -> return div
            // UP moves away from zero whenever there is a remainder.
            RoundingMode.UP -> true
            // CEILING moves only when the exact quotient is positive. Example: 7 / 2 gives 4,
            // while -7 / 2 stays -3.
            RoundingMode.CEILING -> signFlag > 0
            // FLOOR moves only when the exact quotient is negative. Example: -7 / 2 gives -4,
            // while 7 / 2 stays 3.
            RoundingMode.FLOOR -> signFlag < 0
            RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                val absRem = java.lang.Math.abs(rem)
                // The sign of this value compares 2*|rem| with |q|. Example: 7 / 2 with HALF_EVEN
                // gives div 3, rem 1, value 0, and the odd div rounds to 4.
                val cmpRemToHalfDivisor = absRem - (java.lang.Math.abs(q) - absRem)
                when {
                    // For an exact half, HALF_UP moves away from zero and HALF_EVEN moves only
                    // from an odd div. HALF_DOWN stays.
                    cmpRemToHalfDivisor == 0L -> mode == RoundingMode.HALF_UP ||
                            (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                    // More than half rounds away from zero in all three HALF modes.
                    cmpRemToHalfDivisor > 0L -> true
                    else -> return div
                }
            }
        }
        // signFlag is 1 or -1, so this single step is always away from zero. Example: -7 / 2 with
        // UP gives -3 + -1 = -4.
        if (increment) div += signFlag
        return div
    }

}

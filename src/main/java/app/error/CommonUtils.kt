/*
 * Stateless helpers on a singleton object for result-status strings, error-code messages, hex and
 * byte conversion, IV bytes for a cipher, and the nine-position alignment grid. The alignment
 * helpers compare against the Alignments constants with equality checks, so a value outside those
 * nine falls through to a default branch. The conversion helpers return an empty string or an
 * empty array on empty or unparsable input instead of throwing. Only throwIfNull and
 * mirrorAlignment with a null rtl throw.
 */
package app.error

import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import app.alignment.AlignmentCompat
import app.alignment.Alignments
import app.result.ResultStatus
import java.io.UnsupportedEncodingException
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher

object CommonUtils {

    var message: String? = null
    var enabled = false
    /**
     * Kotlin string concatenation prints null arguments as the text null, so formatResultStatus(1,
     * "m", null) gives resultStatus={1};memo={m};result={null}.
     */
    fun formatResultStatus(resultStatus: Int,memo: String?,result: String?): String {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}"
    }

    /**
     * The IV length comes from cipher.blockSize, and the text comes from resStr or, when that is
     * null or empty, a random number.
     */
    fun generateIv(cipher: Cipher, resStr: String?): ByteArray {
        val random = SecureRandom()
        val blockSize: Int = cipher.blockSize
        val vector = ByteArray(blockSize)
        // The random double fallback guarantees a non-empty text, so textLen is never zero in the
        // modulo below.
        val text: String =
            if (TextUtils.isEmpty(resStr)) random.nextDouble().toString() else resStr!!
        val textLen: Int = text.length
        val textBytes = ByteArray(blockSize * 2)
        random.nextBytes(vector)
        var i = 1
        // textBytes is twice the block size, and the loop fills indices 1 to 2*blockSize-1 from
        // the text, cycling through it with i % textLen.
        while (i < blockSize * 2) {
            // Each code point is masked to its low seven bits before it is narrowed to a byte.
            textBytes[i] = (text.codePointAt(i % textLen) and 0x7f).toByte()
            if (i >= blockSize) {
                textBytes[i] = (textBytes[0].toInt() and textBytes[i].toInt()).toByte()
            }
            i++
        }
        // Only the second half of textBytes is copied into the returned vector, replacing all
        // blockSize bytes written by nextBytes.
        System.arraycopy(textBytes, blockSize, vector, 0, blockSize)
        return vector
    }

    /**
     * A null or empty array returns an empty string.
     */
    fun toHex(byteArray: ByteArray?): String {
        if (byteArray != null && byteArray.isNotEmpty()) {
            val byteArrayLen = byteArray.size
            val hex = StringBuilder()
            var index = 0
            while (index < byteArrayLen) {
                // Masking with 0xFF turns negative bytes into 0 to 255, so byte -1 becomes ff and
                // not a sign-extended value.
                val v: Int = byteArray[index].toInt() and 0xFF
                val hexStr = Integer.toHexString(v)
                // Zero padding keeps two characters per byte, so byte 10 becomes 0a and not a.
                if (hexStr.length == 1) {
                    hex.append('0')
                }
                hex.append(hexStr)
                ++index
            }
            return hex.toString()
        }
        return ""
    }

    /**
     * Looks up status 6001 through ResultStatus and formats its status and memo with an empty
     * result.
     */
    fun buildStatusMessage(): String {
        val resultInfo = ResultStatus.fromStatus(6001)
        val status = ResultStatus.getStatus(resultInfo)
        val memo = ResultStatus.getMemo(resultInfo)
        return formatResultStatus(status, memo, "")
    }

    /**
     * The message may be null, in which case the exception carries no message.
     */
    fun throwIfNull(reference: Any?, message: String?) {
        if (reference == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Maps a numeric code to a fixed message. Negative codes, 0, the HTTP-like values 400 to 404
     * and the 19xxx codes each have their own branch, and any other code gets the fallback in the
     * else branch.
     */
    fun getErrorMessage(errorCode: Int): String {
        when (errorCode) {
            -13 -> return "任务已取消"
            -12 -> return "违规文件(涉政、宗教、血腥)"
            -11 -> return "结果为空"
            -10 -> return "色情文件"
            -9 -> return "其他"
            -8 -> return "处理超时"
            -7 -> return "无效文件（比如文件损坏、格式不对、文件不符合要求等）"
            -6 -> return "无效密码（仅针对PDF文件）"
            -5 -> return "超出大小（请参阅每个服务的大小限制）"
            -4 -> return "提交失败"
            -3 -> return "下载失败（检查文件URL是否可用）"
            -2 -> return "上传失败"
            -1 -> return "失败"
            0 -> return "网络错误"
            -16 -> return "内容敏感"
            -1001 -> return "阿里云上传完成后信息获取失败"
            -1004 -> return "阿里云上传中途失败(取消或异常)"
            400 -> return "参数错误"
            401 -> return "没有携带验证信息"
            403 -> return "访问被拒绝"
            404 -> return "路由错误"
            19010 -> return "未登录"
            19012 -> return "用户Id无效"
            19100 -> return "该功能需要充值vip"
            19104 -> return "下载次数已用完"
            19105 -> return "点数不够"
            19106 -> return "存储空间不足"
            19107 -> return "存储数量不足"
            19108 -> return "免费次数不足(文生视频)"
            19902 -> return "不可分享私有视频"
            19903 -> return "视频只能分享到指定群组"
            19904 -> return "提交视频审核任务失败"
            19905 -> return "视频正在审核中"
            19908 -> return "url不支持"
            19909 -> return "语言不支持"
            19910 -> return "资源Id无效/任务Id无效"
            19911 -> return "获取oss凭证失败/资源Id无效"
            19912 -> return "未查找到视频记录"
            19915 -> return "资源Id对应的oss记录无效"
            19916 -> return "存在敏感信息"
            19920 -> return "视频字幕未找到"
            19921 -> return "视频字幕对应的语种不可为空"
            19922 -> return "视频字幕样式未找到"
            19422 -> return "视频长度不符合要求"
            19455 -> return "视频长度过长"
            19454 -> return "视频长度过短"
            19900 -> return "未查询到视频记录"
            19983 -> return "任务进行中"
            else -> return "未知"
        }
    }

    /**
     * Because matching is by equality with the Alignments constants, any other instance produces
     * the Unknown text that embeds its toString.
     */
    fun alignmentToString(alignmentCompat: AlignmentCompat): String {
        return when (alignmentCompat) {
            Alignments.TOP_START -> "TopStart"
            Alignments.TOP_CENTER -> "TopCenter"
            Alignments.TOP_END -> "TopEnd"
            Alignments.CENTER_START -> "CenterStart"
            Alignments.CENTER -> "Center"
            Alignments.CENTER_END -> "CenterEnd"
            Alignments.BOTTOM_START -> "BottomStart"
            Alignments.BOTTOM_CENTER -> "BottomCenter"
            Alignments.BOTTOM_END -> "BottomEnd"
            else -> "Unknown AlignmentCompat: $alignmentCompat"
        }
    }

    /**
     * Null or empty input returns an empty array before any parsing.
     */
    fun hexToBytes(hex: String?): ByteArray {
        if (TextUtils.isEmpty(hex)) {
            return ByteArray(0)
        }
        val upperHex: String
        try {
            // Locale.ENGLISH keeps upper-casing independent of the device locale.
            upperHex = hex!!.uppercase(Locale.ENGLISH)
        } catch (e: Throwable) {
            HealthReporter.log("HexUtil", "hex string toUpperCase exception : ${e.message}")
            return ByteArray(0)
        }
        // Integer division drops a trailing odd character, so "ABC" yields one byte.
        val bytes = ByteArray(upperHex.length / 2)
        try {
            val hexChars = upperHex.toByteArray(charset("UTF-8"))
            for (i in bytes.indices) {
                // Each character is decoded as its own hex digit and shifted into the high nibble.
                // For "1F", 1 shl 4 gives 16.
                bytes[i] = (java.lang.Byte.decode("0x" + String(byteArrayOf(hexChars[i * 2]), charset("UTF-8"))).toInt() shl 4).toByte()
                // The low nibble is XORed in, so 16 xor 15 gives 31, that is 0x1F.
                bytes[i] = (bytes[i].toInt() xor java.lang.Byte.decode("0x" + String(byteArrayOf(hexChars[i * 2 + 1]), charset("UTF-8"))).toInt()).toByte()
            }
            return bytes
        } catch (e: UnsupportedEncodingException) {
            HealthReporter.log("HexUtil", "hex string 2 byte array exception : ${e.message}")
            return ByteArray(0)
        } catch (e: NumberFormatException) {
            HealthReporter.log("HexUtil", "hex string 2 byte array exception : ${e.message}")
            return ByteArray(0)
        }
    }

    /**
     * True only for the three bottom-row positions of the grid.
     */
    fun isBottomAlignment(alignment: AlignmentCompat): Boolean {
        return alignment == Alignments.BOTTOM_START || alignment == Alignments.BOTTOM_CENTER || alignment == Alignments.BOTTOM_END
    }

    /**
     * True whenever inputType is anything other than InputType.TYPE_NULL.
     */
    fun hasInputType(editText: EditText): Boolean {
        return editText.inputType != InputType.TYPE_NULL
    }

    /**
     * True only for the three end-column positions, whichever row they are in.
     */
    fun isEndAlignment(alignment: AlignmentCompat): Boolean {
        return alignment == Alignments.TOP_END || alignment == Alignments.CENTER_END || alignment == Alignments.BOTTOM_END
    }

    fun isStartAlignment(alignment: AlignmentCompat): Boolean {
        return alignment == Alignments.TOP_START || alignment == Alignments.CENTER_START || alignment == Alignments.BOTTOM_START
    }

    fun isTopAlignment(alignment: AlignmentCompat): Boolean {
        return alignment == Alignments.TOP_START || alignment == Alignments.TOP_CENTER || alignment == Alignments.TOP_END
    }

    /**
     * A null rtl throws from the non-null assertion. When rtl is false the input is returned
     * unchanged.
     */
    fun mirrorAlignment(alignment: AlignmentCompat, rtl: Boolean?): AlignmentCompat {
        if (rtl!!) {
            // Start and end swap within the same row, the three center-column positions map to
            // themselves, and a value not matched by any branch falls through to the final return
            // unchanged.
            when {
                alignment == Alignments.TOP_START -> {
                    return Alignments.TOP_END
                }

                alignment == Alignments.TOP_CENTER -> {
                    return Alignments.TOP_CENTER
                }

                alignment == Alignments.TOP_END -> {
                    return Alignments.TOP_START
                }

                alignment == Alignments.CENTER_START -> {
                    return Alignments.CENTER_END
                }

                alignment == Alignments.CENTER -> {
                    return Alignments.CENTER
                }

                alignment == Alignments.CENTER_END -> {
                    return Alignments.CENTER_START
                }

                alignment == Alignments.BOTTOM_START -> {
                    return Alignments.BOTTOM_END
                }

                alignment == Alignments.BOTTOM_CENTER -> {
                    return Alignments.BOTTOM_CENTER
                }

                alignment == Alignments.BOTTOM_END -> {
                    return Alignments.BOTTOM_START
                }
            }
        }
        return alignment;
    }




}

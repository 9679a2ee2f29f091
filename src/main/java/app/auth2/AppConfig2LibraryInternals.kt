// Library internals that R8 merged into app.auth2.AppConfig2, moved here verbatim: the zxing C40
// encoder (encode / encodeCharacter / flush / writeTriplet), the okio ByteString factories
// (ofBytes, encodeUtf8, decodeBase64, decodeHex), a CSS number parser, the Firebase measurement
// flag getters (kind0..kind18, getValue), resource-identifier lookup, the app-settings loader and
// the Reporter constructor. No file of the app calls them through AppConfig2 and the types they use
// are library internals, so this file stays out of the build.
package app.auth2

import ac.EncodeState
import ac.ValueFunction
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.io.forwarding.ByteString
import app.io.forwarding.ByteStringChecks
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqo
import app.pipeline.HexDigits
import fe.Reporter
import app.dispatch3.ValueProvider
import hj.FloatWithSuffix
import app.agent.SensitiveContentDialog
import jf.DialogChoiceCallback
import ok.ByteArrayUtils
import p5.ValueSupplier
import app.misaro.findChildrenByName
import app.dialog2.CommunalDialog
import util.AppState
import util.SettingsStore
import s6.IdentifierResolver
import s6.ResourceLookup
import sj.Function
import app.dialogs.TemplateChooseDialog
import activityresult.AppContextProvider

open class AppConfig2LibraryInternals {

    /**
     * Synchronized, so concurrent callers load settings one at a time. When nothing is stored, a
     * snapshot of AppState.DEFAULT is returned.
     */
    @Synchronized
    open fun getAppSettings(): AppState {
        var settings = SettingsStore.load(AppContextProvider.context())
        if (settings == null) {
            return AppState.DEFAULT.snapshot()
        }
        // Only the appState part of the stored settings is handed out.
        return settings.appState
    }


    override fun close() {
    }

    /**
     * Reads input chars into bytesBuffer as values from 0 to 39 and writes them as triplets of two
     * output chars each. It stops at the end of input, or at a triplet boundary when
     * findLineBreakType returns something other than getVersion().
     */
    override fun encode(context: EncodeState) {
        // i always holds how many values the most recent char added, so a rollback deletes exactly
        // that char's values from the end of the buffer.
        var i: Int
        val bytesBuffer = java.lang.StringBuilder()
        while (context.hasMore()) {
            val c: Char = context.currentChar()
            // pos moves past the char before it is encoded, so each rollback below steps pos back
            // by one and currentChar() then reads the char just taken out.
            context.pos++
            i = encodeCharacter(c, bytesBuffer)
            // shl binds looser than /, so this is full triplets times two: 7 buffered values give
            // 2 triplets and 4 output chars.
            val newCharCount = bytesBuffer.length / 3 shl 1
            val latchedBeforeUpdate: Int = context.output.length
            val requiredLength: Int = latchedBeforeUpdate + newCharCount
            // The info!! read below requires ensureCapacity to leave info set; otherwise it
            // throws.
            context.ensureCapacity(requiredLength)
            // This is the space left after the full triplets are written, and the end-of-input
            // rollbacks below depend on it.
            val maxLength: Int = context.info!!.limit - requiredLength
            if (!context.hasMore()) {
                // We have no more data left - undo characters that do not fit the last triplet
                val remainingEncoded = java.lang.StringBuilder()
                // Two stray values are kept for padding only when exactly two chars of space
                // remain; otherwise the last input char is taken back.
                if (bytesBuffer.length % 3 == 2
                    && (maxLength < 2 || maxLength > 2)
                ) {
                    // Roll back the last character
                    bytesBuffer.delete(bytesBuffer.length - i, bytesBuffer.length)
                    // After this step pos points at the char taken back, so the encoding below
                    // measures that char and its values go to remainingEncoded, which is never
                    // written out.
                    context.pos-- // rollback
                    i = encodeCharacter(context.currentChar(), remainingEncoded)
                    // With info cleared, flush relies on its own ensureCapacity call to set info
                    // before info!! is read.
                    context.info = null
                }
                while (bytesBuffer.length % 3 == 1) {
                    // Rolls back while one value is left over. It stops only when the last char
                    // encoded to at most 3 values and exactly one char of space remains.
                    if (i <= 3 && maxLength != 1 || i > 3) {
                        // Roll back the last character
                        bytesBuffer.delete(bytesBuffer.length - i, bytesBuffer.length)
                        context.pos-- // rollback
                        i = encodeCharacter(context.currentChar(), remainingEncoded)
                        context.info = null
                    } else {
                        break
                    }
                }
                // After any rollback the loop ends here, and flush writes what is left in the
                // buffer.
                break
            }
            // The mode check runs only at triplet boundaries, so a triplet is not split across a
            // mode change.
            if (bytesBuffer.length % 3 != 0) {
                continue
            }
            val newMode: Int = findChildrenByName.findLineBreakType(
                context.input,
                context.pos,
                getVersion()
            )
            if (newMode != getVersion()) {
                context.mode = 0
                // flush still runs after this break and sets mode to 0 again.
                break
            }
        }
        // flush runs on every way out of the loop. With input that was already empty, the buffer
        // is empty and only the marker may be written.
        flush(context, bytesBuffer)
    }

    override fun consume(value: Any?) {
    }

    /**
     * Returns how many values were appended. Every value stays in 0..39 so that three of them fit
     * one triplet.
     */
    open fun encodeCharacter(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            // Space is the one char below '0' that takes a single value.
            sb.append(3.toChar())
            return 1
        }
        // '0'..'9' become 4..13, 'A'..'Z' become 14..39, and space is 3.
        if (c >= '0' && c <= '9') {
            // '0' is 48, so 48 - 44 = 4, and '9' gives 13.
            sb.append((c.code - 44).toChar())
            return 1
        }
        if (c >= 'A' && c <= 'Z') {
            // 'A' is 65, so 65 - 51 = 14, and 'Z' gives 39, the largest single value.
            sb.append((c.code - 51).toChar())
            return 1
        }
        // From here on each char takes two values: a prefix of 0, 1 or 2, then an offset within
        // that group.
        if (c < ' ') {
            sb.append(0.toChar())
            // Control chars 0..31 are appended unchanged as the offset under prefix 0.
            sb.append(c)
            return 2
        }
        // Under prefix 1, '!'..'/' map to 0..14, ':'..'@' to 15..21 and '['..'_' to 22..26.
        if (c >= '!' && c <= '/') {
            sb.append(1.toChar())
            // '!' is 33 and gives 0; '/' is 47 and gives 14.
            sb.append((c.code - 33).toChar())
            return 2
        }
        if (c >= ':' && c <= '@') {
            sb.append(1.toChar())
            // ':' is 58 and gives 15; '@' is 64 and gives 21.
            sb.append((c.code - 43).toChar())
            return 2
        }
        if (c >= '[' && c <= '_') {
            sb.append(1.toChar())
            // '[' is 91 and gives 22; '_' is 95 and gives 26.
            sb.append((c.code - 69).toChar())
            return 2
        }
        // '`' through DEL map to 0..31 under prefix 2.
        if (c >= '`' && c <= '\u007f') {
            sb.append(2.toChar())
            // '`' is 96 and gives 0; DEL is 127 and gives 31.
            sb.append((c.code - 96).toChar())
            return 2
        }
        // characters above 127 are shifted down and prefixed
        sb.append("\u0001\u001e")
        // Each pass subtracts 128 and adds two values. 'é' (233) becomes 105, which is 'i', for
        // four values in all.
        return 2 + encodeCharacter((c.code - 128).toChar(), sb)
    }

    open fun getVersion(): Int {
        // encode compares findLineBreakType's answer with this value. Any other answer ends this
        // encoder's run at a triplet boundary.
        return 1
    }

    /**
     * Writes every full triplet, then settles the leftover. A leftover pair is padded with 0 and
     * written. A single leftover value with exactly one char of space is left unwritten, and pos
     * steps back so its char is read again. No leftover needs nothing more. A single leftover with
     * any other space throws. Every path that returns resets mode to 0.
     */
    open fun flush(context: EncodeState, buffer: java.lang.StringBuilder) {
        val maxCharCount = buffer.length / 3 shl 1
        val availableChar: Int = context.output.length
        context.ensureCapacity(availableChar + maxCharCount)
        // current is the space left once the full triplets are written. With limit 10, output
        // length 4 and six buffered values, four chars are written and current is 2.
        val current: Int = context.info!!.limit - availableChar - maxCharCount
        val remainder: Int = buffer.length % 3

        if (remainder == 2) {
            // After the pad the buffer holds a multiple of three values, so the loop below empties
            // it.
            buffer.append(0.toChar()) // pad the last pair to a full triplet
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                // The marker is written only while input remains.
                context.write('\u00fe')
            }
        } else if (current == 1 && remainder == 1) {
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.write('\u00fe')
            }
            // The leftover value stays in the buffer unwritten. Stepping pos back lets the next
            // encoder read its char again.
            context.pos-- // step back on char
        } else if (remainder == 0) {
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            // With no leftover, the marker is also written when space remains.
            if (current > 0 || context.hasMore()) {
                context.write('\u00fe')
            }
        } else {
            // A single leftover value is kept back only when exactly one char of space remains.
            // Every other case throws, and mode is left unchanged.
            throw java.lang.IllegalStateException("Unexpected case. Please report!")
        }
        context.mode = 0
    }

    companion object {
        @JvmStatic
        fun ofBytes(data: ByteArray): ByteString {
            val length = data.size
            ByteStringChecks.checkOffsetAndCount(data.size, 0, length)
            return ByteString(ByteArrayUtils.copyRange(0, length, data))
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(kotlin.text.Charsets.UTF_8))
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun parseNumberWithSuffix(str: String?): FloatWithSuffix? {
            if (str == null || TextUtils.isEmpty(str)) {
                return null
            }
            // Only the last digit is tried as the split point. "12.5px" gives 12.5 and "px", and
            // "42" gives 42 with a null suffix. "px12" fails to parse and returns null without
            // trying an earlier split.
            for (i in str.length - 1 downTo 0) {
                if (Character.isDigit(str[i])) {
                    try {
                        // The prefix up to and including the last digit must parse as a float, so
                        // "1.5e3em" gives 1500 and "em".
                        val num = str.substring(0, i + 1).toFloat()
                        // The suffix is null only when the last char is a digit.
                        val suffix = if (i == str.length - 1) null else str.substring(i + 1, str.length)
                        return FloatWithSuffix(num, suffix)
                    } catch (e: NumberFormatException) {
                        return null
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun decodeBase64(str: String): ByteString? {
            // ignore trailing padding and whitespace
            var limit = str.length
            // Trailing '=' and whitespace are dropped before sizing, so padding is optional.
            while (limit > 0) {
                val c = str[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Computed in Long so that limit * 6 cannot overflow Int; "TWFu" gives 4*6/8 = 3
            // bytes. Inner whitespace inflates this count, so the array is trimmed at the end.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var pos = 0
            var inCount = 0
            var word = 0
            var outCount = 0
            while (pos < limit) {
                // Both '+' and '-' decode to 62, and both '/' and '_' decode to 63, so standard
                // and URL-safe input decode alike. Digits map to 52..61.
                var bits = str[pos].code
                if (bits in 65..90) {
                    // 'A'..'Z' give 0..25.
                    bits -= 65
                } else if (bits in 97..122) {
                    // 'a' is 97, so 97 - 71 = 26, and 'z' gives 51.
                    bits -= 71
                } else if (bits in 48..57) {
                    // '0' is 48, so 48 + 4 = 52.
                    bits += 4
                } else if (bits == 43 || bits == 45) {
                    bits = 62
                } else if (bits == 47 || bits == 95) {
                    bits = 63
                } else if (bits == 10 || bits == 13 || bits == 32 || bits == 9) {
                    // Whitespace inside the text is skipped and does not count toward a group.
                    pos++
                    continue
                } else {
                    // Any other char, including an '=' that is not at the end, fails the whole
                    // decode.
                    return null
                }
                // Only the low 24 bits of word are read when a group is written, so bits of
                // earlier groups pushed past bit 31 by the shifts do not matter.
                word = bits or (word shl 6)
                inCount++
                // every four characters give three bytes
                if (inCount % 4 == 0) {
                    // Bytes are taken high first: bits 16..23, then 8..15, then 0..7. toByte keeps
                    // the low eight bits of each shift.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            // A lone leftover char holds only 6 bits, too few for a byte, so it is rejected. Two
            // leftover chars give one byte, and three give two.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    // Two chars hold 12 bits, and the shift keeps their top eight and drops the
                    // low four. "TQ" gives 19 and 16, word 1232, and the one byte 77.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    // "TWE" gives word 79236. Shifted by 6 it is 5071104, which yields the bytes
                    // 77 and 97.
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            if (outCount != outSize) {
                // The array is trimmed when skipped whitespace or a short last group left it
                // larger than the output.
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(str: String): ByteString {
            // An odd length throws before any byte is decoded.
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $str")
            }
            // Each pair of chars gives one byte, high nibble first: "1f" gives 16 + 15 = 31.
            val bArr = ByteArray(str.length / 2)
            val indices: IntRange = bArr.indices
            var i = indices.first
            while (i <= indices.last) {
                val index: Int = i * 2
                val high: Int = HexDigits.digitValue(str[index]) shl 4
                val low: Int = HexDigits.digitValue(str[index + 1])
                bArr[i] = (high + low).toByte()
                i++
            }
            return ByteString(bArr)
        }

        /**
         * Packs three values a, b, c as a*1600 + b*40 + c + 1 and writes the result as a high char
         * and a low char. The values 3, 4, 5 give 4966, written as 19 and 102. The largest case,
         * 39 in each slot, gives 64000, so the high char stays at most 250 while values stay under
         * 40. The buffer must hold at least three values.
         */
        @JvmStatic
        fun writeTriplet(context: EncodeState, buffer: java.lang.StringBuilder) {
            val c = buffer[0]
            val shift: Int = c.code * 1600
            val c2 = buffer[1]
            val shift2: Int = c2.code * 40
            val c3 = buffer[2]
            val value = c3.code + 1 + shift + shift2
            val c1 = (value / 256).toChar()
            val c23 = (value % 256).toChar()
            context.output.append(String(charArrayOf(c1, c23)))
            // Removing the three consumed values is what lets the callers' loops end.
            buffer.delete(0, 3)
        }

        /**
         * Field names do not follow the kind value; for example, kind19 holds 10. Each value from
         * 5 to 18 selects a branch in getValue.
         */
        @JvmField val kind0 = AppConfig2(5)
        @JvmField val kind1 = AppConfig2(6)
        @JvmField val kind2 = AppConfig2(7)
        @JvmField val kind3 = AppConfig2(8)
        @JvmField val kind4 = AppConfig2(9)
        @JvmField val kind19 = AppConfig2(10)
        @JvmField val kind11 = AppConfig2(11)
        @JvmField val kind12 = AppConfig2(12)
        @JvmField val kind13 = AppConfig2(13)
        @JvmField val kind14 = AppConfig2(14)
        @JvmField val kind15 = AppConfig2(15)
        @JvmField val kind16 = AppConfig2(16)
        @JvmField val kind17 = AppConfig2(17)
        @JvmField val kind18 = AppConfig2(18)
    }

    override fun resolveIdentifierWithFlag(
        context: Context?, name: String?,
        flag: Boolean
    ): Int {
        return ResourceLookup.resolveIdentifierWithFlag(context, name, flag)
    }

    override fun resolveIdentifier(context: Context?, name: String?): Int {
        return ResourceLookup.resolveIdentifier(context, name)
    }

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(reporter: Reporter) {
        // reporter is not stored. Kind 4 has no branch of its own in getValue and falls to the
        // last one.
        this.kind = 4
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun apply(t: Any?): Any? {
        // Returns its argument unchanged.
        return t
    }

    override fun toString(): String {
        // Only kind 26 gets a fixed name; every other kind uses the default.
        return when (kind) {
            26 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    override fun onAction() {
    }

    override fun getValue(): Any? {
        // Kinds 5 to 17 each pick one getter, and 18 or any other kind falls to the last branch.
        // Kinds 6, 12, 14, 15 and 16 convert their result to Int.
        return when (kind) {
            5 -> zzoy.zzb()
            6 -> zzoy.zzao().toInt()
            7 -> zzoy.zzT()
            8 -> zzoy.zzS()
            9 -> zzoy.zzE()
            10 -> zzoy.zzat()
            11 -> zzqi.zza()
            12 -> zzoy.zzu().toInt()
            13 -> zzoy.zzac()
            14 -> zzoy.zzar().toInt()
            15 -> zzoy.zzB().toInt()
            16 -> zzpb.zza().toInt()
            17 -> zzql.zzi()
            else -> zzqo.zza()
        }
    }
}


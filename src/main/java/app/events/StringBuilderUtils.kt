/*
 * Small helpers that build a StringBuilder or a string by appending ints, longs, chars and
 * nullable strings in a fixed order. Some return the builder for further appends and others return
 * the finished text. The helpers that take a builder change the caller's builder in place. A null
 * string is appended as the text "null". Two numeric helpers apply a linear or a sine transform,
 * and getFromEnd indexes a list from its end.
 */
package app.events


object StringBuilderUtils {
    @JvmStatic
    fun newBuilderWith(prefix: String?): StringBuilder {
        // StringBuilder.append(String?) writes "null" for a null prefix, so newBuilderWith(null)
        // holds "null".
        val sb = StringBuilder()
        sb.append(prefix)
        return sb
    }

    @JvmStatic
    fun newBuilderWithTwo(prefix: String?, separator: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(separator)
        return sb
    }

    @JvmStatic
    fun buildThreeStrings(first: String, prefix: String?, suffix: String?): StringBuilder {
        val sb = StringBuilder(first)
        sb.append(prefix)
        sb.append(suffix)
        return sb
    }

    /**
     * Appends in a different order from the parameters: suffix first, then timestamp, then fb, so
     * (5, "id=", ";") gives "id=5;".
     */
    @JvmStatic
    fun buildIntAndTwoStrings(timestamp: Int, suffix: String, fb: String?): StringBuilder {
        val sb = StringBuilder(suffix)
        sb.append(timestamp)
        sb.append(fb)
        return sb
    }

    /**
     * Starts with middle, then prefix, name, extra and tag, so (1, "a", 2, "b", "c") gives
     * "a1b2c".
     */
    @JvmStatic
    fun buildMixedParts(prefix: Int, middle: String, extra: Int, name: String?, tag: String?): StringBuilder {
        val sb = StringBuilder(middle)
        sb.append(prefix)
        sb.append(name)
        sb.append(extra)
        sb.append(tag)
        return sb
    }

    @JvmStatic
    fun concatTwo(a: String, b: String?): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatThree(a: String, b: String?, c: String?): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    /**
     * first leads, then a, then second, so (7, "n", "!") gives "n7!".
     */
    @JvmStatic
    fun concatIntAndTwoStrings(a: Int, first: String, second: String?): String {
        return StringBuilder(first).append(a).append(second).toString()
    }

    @JvmStatic
    fun concatIntAndString(a: Int, message: String): String {
        return StringBuilder(message).append(a).toString()
    }

    /**
     * Same order as buildMixedParts but returns the string: mid, a, end, b, tail.
     */
    @JvmStatic
    fun concatMixedParts(a: Int, mid: String, b: Int, end: String?, tail: String?): String {
        val sb = StringBuilder(mid)
        sb.append(a)
        sb.append(end)
        sb.append(b)
        sb.append(tail)
        return sb.toString()
    }

    /**
     * The ints go after x and after y, so (3, 4, "x", "y") gives "x3y4".
     */
    @JvmStatic
    fun concatIntsWithStrings(a: Int, b: Int, x: String, y: String?): String {
        return StringBuilder(x).append(a).append(y).append(b).toString()
    }

    @JvmStatic
    fun buildWithSequences(prefix: CharSequence, start: String?, middle: CharSequence, end: String?, limit: CharSequence?): StringBuilder {
        val sb = StringBuilder()
        sb.append(limit)
        return sb
    }


    /**
     * Subtracts scale before multiplying by offset, so (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleOffset(x: Float, scale: Float, offset: Float, a: Float): Float {
        val cx = x - scale
        return cx * offset + a
    }

    /**
     * Math.sin takes radians, so (PI / 2, 2, 1) gives 1 * 2 + 1 = 3.
     */
    @JvmStatic
    fun sinScaleOffset(x: Double, scale: Double, offset: Double): Double {
        return Math.sin(x) * scale + offset
    }

    @JvmStatic
    fun newBuilderChecked(prefix: String, separator: String?): StringBuilder {
        return StringBuilder()
    }

    /**
     * Changes the passed builder in place and returns its whole contents, including any text it
     * already held.
     */
    @JvmStatic
    fun appendIntAndThreeStrings(stringBuilder: StringBuilder, a: Int, first: String?, second: String?, third: String?): String {
        stringBuilder.append(a)
        stringBuilder.append(first)
        stringBuilder.append(second)
        stringBuilder.append(third)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendLongThenString(sb: StringBuilder, timestamp: Long, prefix: String?): String {
        sb.append(timestamp)
        sb.append(prefix)
        return sb.toString()
    }

    @JvmStatic
    fun appendIntThenChar(sb: StringBuilder, prefix: Int, suffix: Char): String {
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    // Only the char is appended; the string argument names the checked expression.
    @JvmStatic
    fun appendCharThenString(sb: StringBuilder, start: Char, a: String?): String {
        sb.append(start)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongThenChar(sb: StringBuilder, end: Long, ch: Char): String {
        sb.append(end)
        sb.append(ch)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringThenInt(sb: StringBuilder, start: String?, b: Int): String {
        sb.append(start)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringThenChar(sb: StringBuilder, start: String?, end: Char): String {
        sb.append(start)
        sb.append(end)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, a: String?, b: String?): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    /**
     * value counts back from the end. On a list of size 4, value 1 returns the last element and
     * value 4 the first. Any value outside 1 to size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(value: Int, flag: List<Any>): Any {
        val size = flag.size
        return flag[size - value]
    }


    /**
     * Unlike the other append helpers, this one returns nothing, so the caller reads the builder
     * afterwards.
     */
    @JvmStatic
    fun appendFourParts(sb: StringBuilder, a: Int, x: String?, y: String?, suffix: String?) {
        sb.append(a)
        sb.append(x)
        sb.append(y)
        sb.append(suffix)
    }
}

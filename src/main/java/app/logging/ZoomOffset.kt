package app.logging

/**
 * A 2-D offset in float pixels, held packed in one Long: the raw bits of x in the high 32 bits and
 * those of y in the low 32 bits (the zoom gesture code passes the packed form around).
 */
class ZoomOffset(val packedValue: Long) {

    /** The packed x/y value (same as [packedValue]). */
    val packedXy: Long get() = packedValue

    val x: Float get() = getX(packedValue)

    val y: Float get() = getY(packedValue)

    /**
     * Equality compares packed bits, not float values, so offsets holding 0.0 and -0.0 differ.
     */
    override fun equals(other: Any?): Boolean = other is ZoomOffset && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = toShortString(packedValue)

    companion object {
        /** The packed form of (0, 0). */
        const val ZERO: Long = 0L

        /** The packed form of an unspecified offset (both coordinates NaN). */
        const val unspecified: Long = 0x7fc000007fc00000L

        @JvmStatic
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun getY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        @JvmStatic
        fun xOf(packed: Long): Float = getX(packed)

        @JvmStatic
        fun yOf(packed: Long): Float = getY(packed)

        // Each coordinate is computed in float and the result is packed again.
        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(getX(a) + getX(b), getY(a) + getY(b))

        @JvmStatic
        fun minus(a: Long, b: Long): Long = pack(getX(a) - getX(b), getY(a) - getY(b))

        @JvmStatic
        fun subtract(a: Long, b: Long): Long = minus(a, b)

        @JvmStatic
        fun times(packed: Long, factor: Float): Long = pack(getX(packed) * factor, getY(packed) * factor)

        // A zero divisor gives infinite or NaN coordinates, not an exception.
        @JvmStatic
        fun div(packed: Long, divisor: Float): Long = pack(getX(packed) / divisor, getY(packed) / divisor)

        /** "x.xxxy.yy"-style short form used in the zoom logs, e.g. "12.5x3.0". */
        @JvmStatic
        fun toShortString(packed: Long): String =
            if (packed == unspecified) "Unspecified" else "${getX(packed)}x${getY(packed)}"
    }
}

/*
 * Holds an integer rectangle given by its left, top, right and bottom edges, with value equality
 * and strict overlap tests.
 */
package app.logging

internal class ColorValue(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {

    /**
     * Zero-width or inverted edges count as empty, so (0, 0, 0, 5) is empty because 0 >= 0.
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /**
     * The comparisons are strict, so (0,0,5,5) and (5,0,10,5) only touch and do not intersect:
     * other.left 5 < right 5 is false.
     */
    fun intersects(other: ColorValue): Boolean =
        left < other.right && other.left < right &&
                top < other.bottom && other.top < bottom

    override fun equals(other: Any?): Boolean =
        other is ColorValue &&
            left == other.left && top == other.top && right == other.right && bottom == other.bottom

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String = "IntRectCompat.fromLTRB($left, $top, $right, $bottom)"

    companion object {
        /**
         * All edges are zero, so isEmpty() returns true for it.
         */
        val EMPTY = ColorValue(0, 0, 0, 0)
    }
}

package crop

/**
 * Aspect ratios the crop frame can take. ORIGIN has no fixed ratio: it keeps the ratio of the size
 * it is given (the image's own size).
 */
enum class CropRatio(val widthPart: Int, val heightPart: Int) {
    ORIGIN(0, 0),
    RATIO_3_4(3, 4),
    RATIO_9_16(9, 16);

    /** Width over height; for ORIGIN that of [width] by [height]. */
    fun ratio(width: Int, height: Int): Float =
        if (this == ORIGIN) {
            // A zero or negative size falls back to a square ratio instead of dividing by zero.
            // For example, 1080 by 1920 gives 0.5625.
            if (width > 0 && height > 0) width.toFloat() / height else 1f
        } else {
            // For example, RATIO_3_4 gives 0.75 and RATIO_9_16 gives 0.5625.
            widthPart.toFloat() / heightPart
        }
}

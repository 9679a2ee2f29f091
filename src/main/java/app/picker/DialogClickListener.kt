package app.picker

/**
 * Size of the ratio outline icon drawn by RatioOptionAdapter, in dp: its width, height and corner
 * radius (for example 18 x 10.5 with 2 for 16:9).
 */
data class DialogClickListener(
    val width: Float,
    val height: Float,
    val cornerRadius: Float
)

package app.alignment

/**
 * A 2D alignment given as two biases in -1..1 (-1 = start/top, 0 = center, 1 = end/bottom), the
 * shape the zoom helpers in app.error.CommonUtils compare against [Alignments].
 */
data class AlignmentCompat(val horizontalBias: Float, val verticalBias: Float)

/** The nine fixed alignments; CommonUtils compares by equality against these. */
object Alignments {
    /**
     * Data class equality compares both biases, so any AlignmentCompat(-1f, -1f) matches
     * TOP_START, not only this instance.
     */
    @JvmField val TOP_START = AlignmentCompat(-1f, -1f)
    @JvmField val TOP_CENTER = AlignmentCompat(0f, -1f)
    @JvmField val TOP_END = AlignmentCompat(1f, -1f)
    @JvmField val CENTER_START = AlignmentCompat(-1f, 0f)
    @JvmField val CENTER = AlignmentCompat(0f, 0f)
    @JvmField val CENTER_END = AlignmentCompat(1f, 0f)
    @JvmField val BOTTOM_START = AlignmentCompat(-1f, 1f)
    @JvmField val BOTTOM_CENTER = AlignmentCompat(0f, 1f)
    @JvmField val BOTTOM_END = AlignmentCompat(1f, 1f)
}

package crop

/** Where a touch on the crop view started: outside the frame, inside it, or on a frame corner. */
enum class TouchArea {
    OUT_OF_BOUNDS,
    INSIDE_FRAME,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM;

    /**
     * Any value other than the first two counts as a corner. A new non-corner value has to be
     * added to this check.
     */
    val isCorner: Boolean
        get() = this != OUT_OF_BOUNDS && this != INSIDE_FRAME
}

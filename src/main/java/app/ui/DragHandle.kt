package app.ui

/** The part of a DraggableSelectionBox a drag has grabbed. */
enum class DragHandle {
    /**
     * NONE stands for a drag that has grabbed no part of the box.
     */
    NONE,
    MOVE,
    RESIZE_LEFT,
    RESIZE_TOP,
    RESIZE_RIGHT,
    RESIZE_BOTTOM,
    RESIZE_TOP_LEFT,
    RESIZE_TOP_RIGHT,
    RESIZE_BOTTOM_LEFT,
    RESIZE_BOTTOM_RIGHT
}

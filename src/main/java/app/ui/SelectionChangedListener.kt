package app.ui

/** Told the bounds (left, top, right, bottom, in the view's coordinates) of the selected box. */
fun interface SelectionChangedListener {
    /**
     * A single abstract method, so a Kotlin lambda can be passed where this listener is expected.
     */
    fun onSelectionChanged(left: Float, top: Float, right: Float, bottom: Float)
}

package app.choosedialog

/**
 * Receives the result of ColorValueInputDialog: the typed colour (at least six characters) on
 * confirm, or [dismiss] when the input is cancelled.
 */
interface ColorInputCallback {
    fun onColorSelected(value: String)

    /**
     * Empty by default, so implementers may ignore a cancelled input.
     */
    fun dismiss() {}
}

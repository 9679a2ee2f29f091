package app.callbacks

/**
 * Double tap on a key-point row: adapter position, character offset of the tap, and whether the
 * title (true) or the content (false) was tapped.
 */
typealias DoubleTapCallback = (position: Int, cursorOffset: Int, isTitle: Boolean) -> Unit

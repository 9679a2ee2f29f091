package app.font

/** New download state of one font (0 not downloaded, 1 downloading, 2 ready). */
data class FontStateUpdate(val fontId: Int, val state: Int)

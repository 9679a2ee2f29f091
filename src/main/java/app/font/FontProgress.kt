package app.font

/** Download progress (0..100) of one font. */
data class FontProgress(val fontId: Int, val progress: Int)

package sizing

/** Text size in pixels that the formula slot (sizing.TextSizePlugin) sets formulas in. */
class TextSizeSpec(@JvmField val textSize: Float)

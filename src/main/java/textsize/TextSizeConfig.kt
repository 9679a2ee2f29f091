package textsize

import sizing.TextSizeSpec

/** Formula slot settings: the size spec and whether inline `$...$` formulas are picked up too. */
class TextSizeConfig(@JvmField val spec: TextSizeSpec) {
    @JvmField
    var enabled: Boolean = false
}

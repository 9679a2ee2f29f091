package adapters

import textsize.TextSizeConfig

/** Hands a TextSizeConfig to sizing.TextSizePlugin. */
class TextSizeConfigAdapter(@JvmField val config: TextSizeConfig) {
    /**
     * Both getters read config on each access, so later changes to it show through.
     */
    val textSize: Float get() = config.spec.textSize
    val inlinesEnabled: Boolean get() = config.enabled
}

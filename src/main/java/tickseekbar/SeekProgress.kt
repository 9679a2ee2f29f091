package tickseekbar

import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar

/** One move of a TickSeekBar's thumb: the bar, its rounded and exact value, and who moved it. */
class SeekProgress(
    @JvmField val seekBar: TickSeekBar,
    @JvmField val progress: Int,
    @JvmField val progressFloat: Float,
    @JvmField val fromUser: Boolean
)

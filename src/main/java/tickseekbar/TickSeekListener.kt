package tickseekbar

import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar

/**
 * Listener of a TickSeekBar: onVolumeUpdate for every value change (dragging or set in code),
 * onStartTrackingTouch when a drag begins and onTickProgress when the finger is lifted.
 */
interface TickSeekListener {
    /**
     * All three have empty defaults, so a listener overrides only what it needs, and seekParams
     * may be null.
     */
    fun onVolumeUpdate(seekParams: SeekProgress?) {}
    fun onStartTrackingTouch(seekBar: TickSeekBar) {}
    fun onTickProgress(seekBar: TickSeekBar) {}
}

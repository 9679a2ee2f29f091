package seekbar

import com.melvovan.reccloud.ui.widgets.RecSeekBar

/** Touch and progress events of a [RecSeekBar]. */
interface RecSeekBarListener {
    fun onStartTrackingTouch(tsb: RecSeekBar)
    fun onProgressChanged(tsb: RecSeekBar, progress: Int)
    fun onStopTrackingTouch(tsb: RecSeekBar)
}

package app.ui.langchoose

import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient

/** Touch and progress events of a [RecSeekBarGradient]. */
interface SeekBarChangeListener {
    fun onStartTrackingTouch(seekBar: RecSeekBarGradient)
    /**
     * The bar is passed with each event, so one listener can serve several bars.
     */
    fun onProgressChanged(seekBar: RecSeekBarGradient, progress: Int)
    fun onStopTrackingTouch(seekBar: RecSeekBarGradient)
}

/*
 * Applies a seek bar's position as the alpha of the subtitle background color stored on the
 * dialog's style data, reports the new style unless one report is suppressed, and shows the
 * number.
 */
package app.subtitle

import android.widget.SeekBar
import app.agent.util.ColorUtils2
import kotlin.jvm.internal.Ref

class AlphaSeekBarListener(
    private val dialog: ChooseSubtitleStyleDialog, private val suppressCallback: Ref.BooleanRef
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 40 gives alpha 0.4; a null backcolor is parsed as "0,0,0,0" before the alpha is
        // applied.
        val alphaValue = progress / 100f
        dialog.styleData?.backcolor = ColorUtils2.applyAlpha(
            alphaValue, ColorUtils2.parseRgba(dialog.styleData?.backcolor ?: "0,0,0,0")
        )
        // The suppression covers a single change only, because the flag is cleared right after.
        if (!suppressCallback.element) {
            dialog.styleChangeListener?.invoke(
                dialog.styleData, false, dialog.binding.ivOpenSub.isSelected
            )
        }
        suppressCallback.element = false
        dialog.binding.llBG.tvBg.text = "$progress"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

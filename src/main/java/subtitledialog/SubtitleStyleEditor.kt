package subtitledialog

import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.subtitle.ChooseSubtitleStyleDialog
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyle
import com.melvovan.reccloud.http.data.captions.ResponseStyleData
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

/**
 * The caption style of one language ([style]) in the app's subtitle style panel
 * (ChooseSubtitleStyleDialog), shown on creation; each change reaches [listener] as the edited
 * style (cancel false). [scale] is the editor's text scale, which the panel does not use.
 */
class SubtitleStyleEditor(
    activity: FragmentActivity,
    style: ResponseCheckCaptionsStyle,
    scale: Float,
    listener: OnStyleChangedListener
) {
    /**
     * This class always reports cancel as false.
     */
    interface OnStyleChangedListener {
        fun onStyleChanged(checkCaptionsStyle: ResponseCheckCaptionsStyle, cancel: Boolean)
    }

    init {
        // Fallback when the language has no style: white text on a 40 % black background, size 12,
        // no bold, italic or underline.
        val old = style.style ?: ResponseStyleData(2, "0,0,0,0.4", null, 9, false, "255,255,255,1", false, 12, false, 0)
        // The background starts enabled; css_style has no slot here and is taken from old when
        // mapping back.
        val panelStyle = ResponseStyleDataVTran(
            1, 0, old.font, old.font_size, old.font_color, false, null, 0,
            true, old.backcolor, old.postion, old.font_bold, old.font_italic, old.font_underline, 0f, 0, old.alignment
        )
        val dialog = ChooseSubtitleStyleDialog(activity, panelStyle, true, false, style.lang)
        dialog.styleChangeListener = { edited, _, _ ->
            val data = ResponseStyleData(
                edited.alignment, if (edited.enable_bg) edited.backcolor ?: old.backcolor else "0,0,0,0",
                old.css_style, edited.font, edited.font_bold, edited.font_color, edited.font_italic,
                edited.font_size, edited.font_underline, edited.postion
            )
            listener.onStyleChanged(style.copy(style = data), false)
        }
        // Window features must be requested before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // No dimming, so the video behind stays at full brightness while styling.
        dialog.window?.setDimAmount(0f)
        dialog.show()
    }
}

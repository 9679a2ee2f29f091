/*
 * Handles both a dialog choice and a caption style request result for the player activity.
 * Confirming turns off AI tips and requests media permission through a listener of kind 5 bound to
 * the activity's file. A successful result fills blank fields of the returned style from the
 * activity's default style before adopting it. A failure falls back to the default style. Either
 * result ends by applying the style.
 */
package app.callbacks2

import android.util.Log
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyleMul
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.common.PermissionRequester
import app.common.SettingManager
import app.tasks.DialogChoiceListener

class CaptionsStyleCallback(val activity: FilePlayerActivity) : DialogChoiceCallback, ResultCallback {

    override fun onCancel() {
    }

    override fun onConfirm(data: Any?) {
        SettingManager.disableAiTips()
        PermissionRequester.requestMediaPermission(
            activity, 3, DialogChoiceListener(5, activity, activity.fileBean),
        )
    }

    override fun onFailure(code: Int, subCode: Int, message: String) {
        activity.captionStyle = activity.defaultCaptionStyle
        activity.applyCaptionStyle()
    }

    override fun onSuccess(data: Any?) {
        val response = data as ResponseCheckCaptionsStyleMul
        Log.d("getCaptionsStyle", response.toString())
        val style = response.style
        // A null style keeps the current caption style, but it is still reapplied below.
        if (style != null) {
            if ((activity.captionStyle?.vertical_position ?: 0) > 100) activity.captionStyle?.vertical_position = 100
            val def = activity.defaultCaptionStyle
            if (style.font_color == "") style.font_color = def.font_color
            if (style.stroke_color == "") style.stroke_color = def.stroke_color
            if (style.backcolor == "") style.backcolor = def.backcolor
            // The font size must lie strictly between 10 and 30, so a size of 10 or 30 also takes
            // the default.
            if (style.font <= 10 || style.font >= 30) style.font = def.font
            activity.captionStyle = style
        }
        activity.applyCaptionStyle()
    }

    override fun close() {
    }
}

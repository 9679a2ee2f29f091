package yd

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.SpeechResultActivity

/**
 * A long press on one of SpeechResultActivity's texts (kind 0 transcript, 1 summary, 2 AI text)
 * copies that text.
 */
class LongClickListener(private val activity: SpeechResultActivity, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Only for TextViews; any other view throws ClassCastException here.
        val text = (v as TextView).text.toString()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text))
        ToastUtils.show(activity, "${activity.getString(R.string.home_st_text_copy)}${activity.getString(R.string.toast_success)}", true)
        // Returning true consumes the press, so no click follows the long press on release.
        return true
    }
}

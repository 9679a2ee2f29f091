package app.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.AboutActivity

/** A long press on the filing text copies it to the clipboard. */
class FilingInfoLongClickListener(private val activity: AboutActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val text = (v as? TextView)?.text?.toString().orEmpty()
        // Returning false for a view that is not a TextView, or for empty text, leaves the long
        // press unconsumed.
        if (text.isEmpty()) return false
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("filing", text))
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_lv_copy_success), false)
        // True consumes the long press, so no other long-press handling follows.
        return true
    }
}

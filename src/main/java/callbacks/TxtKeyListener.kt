package callbacks

import android.view.KeyEvent
import android.view.View
import com.melvovan.reccloud.databinding.ActicityTextFileShowBinding
import com.melvovan.reccloud.ui.page.home.TXTFileShowActivity

/**
 * The enter key on TXTFileShowActivity's search field (kind 0) or its search bar (kind 1) filters
 * both lists by the typed name.
 */
class TxtKeyListener(private val activity: TXTFileShowActivity, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of enter is handled, so one press filters once. Other keys return false,
        // so the field still receives them.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) {
            return false
        }
        // The text is always read from edSearch, whichever kind this listener has.
        activity.searchKeyword = (activity.binding as ActicityTextFileShowBinding).edSearch.text.toString()
        activity.filterFiles(activity.searchKeyword)
        return true
    }
}

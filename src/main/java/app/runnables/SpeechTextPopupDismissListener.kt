/*
 * When the popup closes, the adapter's moreSelected flag is cleared, this position is stored as
 * selectedPosition, and the whole list is redrawn. Both branches do the same thing, so the action
 * code does not change the result.
 */
package app.runnables

import android.widget.PopupWindow
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

class SpeechTextPopupDismissListener(
    val activity: SpeechTextHistoryListActivity,
    val position: Int,
    val action: Int
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (action) {
            0 -> {
                activity.historyAdapter.moreSelected = false
                activity.historyAdapter.selectedPosition = position
                activity.historyAdapter.notifyDataSetChanged()
            }

            else -> {
                activity.historyAdapter.moreSelected = false
                activity.historyAdapter.selectedPosition = position
                activity.historyAdapter.notifyDataSetChanged()
            }
        }
    }
}

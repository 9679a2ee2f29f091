package ui

import android.view.View
import app.ui.HistoryOperatePopup

/**
 * Row of a HistoryOperatePopup; [index] is handed to the popup's callback
 * (0 delete, 1 rename in SpeechTextHistoryListActivity's failed-task popup).
 */
class PopupItemClickListener(
    @JvmField val popup: HistoryOperatePopup,
    @JvmField val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.callback?.invoke(index)
    }
}

package actions

import app.runnables.SpeechTextMenuAction
import app.ui.HistoryOperatePopup
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

/**
 * Popup row actions handed the clicked row index; [kind] picks the screen:
 * 7 SpeechTextHistoryListActivity failed-task popup: row 0 deletes, row 1 renames the item at
 * [position] (both through SpeechTextMenuAction, which also dismisses the popup).
 */
class HistoryActionCallback(
    @JvmField val target: Any?,
    @JvmField val position: Int,
    @JvmField val popup: HistoryOperatePopup,
    @JvmField val kind: Int,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (kind) {
            7 -> {
                val activity = target as SpeechTextHistoryListActivity
                // SpeechTextMenuAction: 0 deletes, any value other than 0 and 1 renames.
                SpeechTextMenuAction(activity, position, popup, if (index == 0) 0 else 2).invoke()
            }
            else -> {}
        }
    }
}

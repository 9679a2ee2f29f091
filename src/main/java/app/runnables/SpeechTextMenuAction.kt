/*
 * A popup-menu action bound to one list position: code 0 opens the delete dialog, 1 downloads
 * after a VIP check, and any other code opens a rename dialog. Every branch dismisses the popup
 * afterwards. The three-argument constructor fixes the action to 1. Position indexes
 * activity.itemList, which must still hold a SpeechTextResultItem there when invoked.
 */
package app.runnables

import app.factory.DialogFactory
import app.history.ActionDispatcher
import app.ui.HistoryOperatePopup
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

class SpeechTextMenuAction(
    val activity: SpeechTextHistoryListActivity,
    val position: Int,
    val popup: HistoryOperatePopup,
    val action: Int // 0表示删除，1表示download，其他表示重命名
) : () -> Unit {

    constructor(
        activity: SpeechTextHistoryListActivity,
        popup: HistoryOperatePopup,
        position: Int
    ) : this(activity, position, popup, 1)

    override fun invoke() {
        when (action) {
            0 -> {
                val item = activity.itemList[position] as SpeechTextResultItem
                activity.showDeleteDialog(item)
                popup.dismiss()
            }

            1 -> { // Download action
                // The download itself is a SpeechTextTaskAction with code 1, run only if
                // ensureVipThen lets it through.
                activity.ensureVipThen("download", SpeechTextTaskAction(activity, position, 1))
                popup.dismiss()
            }

            else -> {
                val item = activity.itemList[position] as SpeechTextResultItem

                SpeechTextHistoryListActivity.reportClick("Rename")
                // A null title is passed as an empty name so the bundle always carries a string.
                val dialog = app.dialog2.TitleRenameDialog.newInstance(
                    androidx.core.os.bundleOf(
                        "name" to (item.title ?: "")
                    )
                )
                // ActionDispatcher with code 4 receives the confirmed name for this item.
                dialog.confirmListener = ActionDispatcher(4, item, activity)
                dialog.show(activity.supportFragmentManager, "rename")
                popup.dismiss()
            }
        }
    }
}

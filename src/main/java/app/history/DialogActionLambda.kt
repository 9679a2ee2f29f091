/*
 * Handles one choice from a caption history row's more-actions dialog: kind 0 deletes the row at
 * position, and any other kind opens a rename dialog. Either way the menu is dismissed afterwards.
 */
package app.history

import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import factory.DialogFactory
import menu.MoreActionDialog

class DialogActionLambda(private val fragment: CaptionsHistoryFragment, private val position: Int, private val actionDialog: MoreActionDialog, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.deleteItem(position)
                actionDialog.dismiss()
            }

            else -> {
                val item: SubtitleHistory = fragment.historyList[position]
                // The rename dialog is prefilled with the current title under the "name" key, and
                // ShowRenameCallback kind 2 receives the new name.
                val renameDialog = DialogFactory.newRenameDialog(hashMapOf("name" to item.title))
                renameDialog.renameCallback = ShowRenameCallback(2, fragment, item)
                renameDialog.show(fragment.childFragmentManager, "rename")
                actionDialog.dismiss()
            }

        }
    }
}

/*
 * Runs an action from a history item's popup menu. Kind 0 opens the item; any other kind shows a
 * rename dialog prefilled with the item's title. Both dismiss the popup afterwards.
 */
package app.history

import app.dialog2.TitleRenameDialog
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.http.data.quavenia.VTItem

class TaskItemAction(
    val fragment: HistoryFragment,
    private val index: Int,
    val dialog: HistoryOperatePopup2,
    private val kind: Int,
) :
    Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                fragment.onItemClick(index)
                dialog.dismiss()
            }
            else -> {
                val historyFragment = this.fragment
                val item = historyFragment.items[this.index]
                val vtItem = item
                val args =
                    androidx.core.os.bundleOf("name" to vtItem.title)
                val renameDialog = TitleRenameDialog.newInstance(args)
                // The confirm listener receives the index and item of the tapped entry.
                renameDialog.confirmListener = RenameTaskLambda(this.index,vtItem, fragment)
                val tag = "rename"
                // The child manager ties the dialog to this fragment's lifetime.
                val fragmentManager =  historyFragment.childFragmentManager

                renameDialog
                    .show(fragmentManager, tag)
                dialog.dismiss()
            }
        }
    }
}

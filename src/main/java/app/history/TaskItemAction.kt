package app.history

import app.dialog2.TitleRenameDialog
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.http.data.quavenia.VTItem

/**
 * Action run from a history item's popup menu. Kind 0 opens the item at index; any other kind
 * opens a rename dialog for it. The popup is dismissed in both cases.
 */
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
                val realmRenameDialog = this.fragment
                val obBoxDynamicEntity = realmRenameDialog.items[this.index]
                // The cast assumes the item at index is a VTItem; any other type throws
                // ClassCastException.
                val htVideoTaskDetailEntity = obBoxDynamicEntity as VTItem
                val t =
                    androidx.core.os.bundleOf("name" to htVideoTaskDetailEntity.title)
                val twComboQueueItem = TitleRenameDialog.newInstance(t)
                // The listener gets the index and the item so the rename can be applied to this
                // exact entry.
                twComboQueueItem.confirmListener = RenameTaskLambda(this.index,htVideoTaskDetailEntity, fragment)
                val str = "rename"
                val requireActivity =  realmRenameDialog.childFragmentManager

                twComboQueueItem
                    .show(requireActivity, str)
                dialog.dismiss()
            }
        }
    }
}

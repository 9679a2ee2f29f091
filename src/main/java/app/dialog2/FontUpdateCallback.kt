/*
 * Applies one kind of font update to FontsManageDialog's adapter, chosen by type. Type 0 replaces
 * the list, 1 sets the selected font, and 2 sets the checked font and passes it to fontSelector
 * when it is non-null. Type 3 updates one item's progress, and any other type updates one item's
 * state. The value is cast to the type each branch expects, so a mismatched value throws
 * ClassCastException.
 */
package app.dialog2

import androidx.lifecycle.lifecycleScope
import app.font.FontProgress
import app.font.FontStateUpdate
import com.melvovan.reccloud.bean.RecFont
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FontUpdateCallback(val dialog: FontsManageDialog, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type){
            0 -> (value as List<RecFont>).let {
                dialog.adapter.setList(it)
            }

            1 -> (value as RecFont).also {
                dialog.adapter.selectedFont = it
                dialog.adapter.notifyDataSetChanged()
            }

            2 -> (value as RecFont?).also {
                dialog.adapter.checkedFont = it
                if (it != null) {
                    dialog.fontSelector?.invoke(it)
                }
                dialog.adapter.notifyDataSetChanged()
            }
            3 -> {
                val fontProgress = value as FontProgress
                // Progress is applied on the main dispatcher inside the dialog's lifecycleScope,
                // so it is dropped if that scope is cancelled first; state updates below run on
                // the calling thread.
                dialog.lifecycleScope.launch(Dispatchers.Main) {
                    // Items are matched by font id; an id not in the list gives -1 and is ignored,
                    // and only the matching row is redrawn.
                    val index = dialog.adapter.data.indexOfFirst {
                        it.id == fontProgress.fontId
                    }
                    if (index != -1) {
                        dialog.adapter.data[index].progress = fontProgress.progress
                        dialog.adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {
                val fontStateUpdate = value as FontStateUpdate
                val index = dialog.adapter.data.indexOfFirst {
                    it.id == fontStateUpdate.fontId
                }
                if (index != -1) {
                    dialog.adapter.data[index].state = fontStateUpdate.state
                    dialog.adapter.notifyItemChanged(index)
                }
            }
        }
    }
}

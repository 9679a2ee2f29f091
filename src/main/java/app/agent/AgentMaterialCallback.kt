/*
 * Routes results back into a material library dialog, choosing the action by the type fixed at
 * construction: 0 shows a toast for a delete result, 1 hands a picked item to the dismiss
 * callback, and any other value replaces the dialog's material list.
 */
package app.agent

import agent.chat.AgentMaterialDeleteResult
import app.util.ToastUtils
import com.melvovan.reccloud.R

/**
 * Handles delete results, item picks and list updates for [AgentMaterialLibraryDialog].
 */
class AgentMaterialCallback(
    val owner: AgentMaterialLibraryDialog,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val item = data as AgentMaterialDeleteResult
                ToastUtils.showOnMainThread(
                    owner.requireContext(),
                    if (item.success) {
                        owner.getString(R.string.key_videoagent_material_delete_success)
                    } else {
                        owner.getString(R.string.key_videoagent_material_delete_failed)
                    },
                    false
                )
            }
            1 -> {
                val item = data as MaterialItem
                // In browse mode the dialog stays open; otherwise it is hidden or dismissed before
                // the callback receives the item.
                if (!owner.isBrowseMode()) {
                    owner.hideOrDismiss()
                }
                owner.onDismissCallback?.invoke(item)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = data as List<MaterialItem>
                owner.materials.clear()
                owner.materials.addAll(items)
                // If reading materialAdapter throws, the new items are still stored in materials,
                // but no refresh is requested.
                if (runCatching { owner.materialAdapter }.isSuccess) {
                    owner.refreshMaterials()
                }
            }
        }
    }
}

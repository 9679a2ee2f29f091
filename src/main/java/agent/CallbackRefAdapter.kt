/*
 * Turns a stored reference and a numeric kind into a one-argument function whose behaviour is
 * picked by `typeId` on each call. Kind 3 takes a `MaterialItem`, builds a localized
 * delete-confirmation alert from the `AgentMaterialLibraryDialog` reference, and starts deletion
 * through the activity-scoped `AgentMaterialViewModel` once the user confirms. Every other kind
 * returns Unit.
 */
package agent

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.viewModelScope
import app.agent.AgentMaterialLibraryDialog
import app.agent.MaterialItem
import app.common.PermissionRequester
import app.textspeech.MultiCallback
import ralmevex.AIVideoImageReferenceUiModel
import ralmevex.AIVideoViewModel
import ralmevex.PopupHolder
import ralmevex.PromptExpandDialog
import ralmevex.ReferenceSpan
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import agent.chat.AgentMaterialViewModel
import agent.chat.deleteMaterial
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch

/**
 * The pairing of `ref` and `typeId` is fixed at construction, and `invoke` casts `ref` to the type
 * that kind expects, so a mismatched pair throws `ClassCastException`.
 */
class CallbackRefAdapter(
    private val ref: Any,
    private val typeId: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (typeId) {
        3 -> {
            val item = p as MaterialItem
            val receiver = ref as AgentMaterialLibraryDialog
            // The item's title is formatted into the confirmation heading.
            val title = receiver.getString(R.string.key_videoagent_material_delete_confirm, item.title)
            val message = receiver.getString(R.string.key_videoagent_material_delete_irreversible)
            val cancel = receiver.getString(R.string.key_videoagent_material_delete_cancel)
            val confirm = receiver.getString(R.string.key_videoagent_material_delete_action)
            // Confirming deletes the material's library node; the library dialog observes the
            // outcome (deleteMaterialState) and refreshes its list.
            android.app.AlertDialog.Builder(receiver.requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm) { _, _ ->
                    val viewModel = ViewModelProvider(receiver.requireActivity())[AgentMaterialViewModel::class.java]
                    // Prefers `nodeId` and falls back to `id` when it is null. Launching in
                    // `viewModelScope` lets deletion continue after the alert is dismissed.
                    viewModel.viewModelScope.launch { viewModel.deleteMaterial(item.nodeId ?: item.id) }
                }
                .show()
            // Returns as soon as the alert is shown. Any deletion runs later and asynchronously.
            Unit
        }

        // Kinds 0-2 and 4-11 and the file-list (else) branch: constructed by no file; the original
        // branches are in CallbackRefAdapterUnusedKinds.kt.
        else -> Unit
    }
}

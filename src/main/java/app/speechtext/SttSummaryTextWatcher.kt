/*
 * Watches one of the summary EditTexts. When the editor's content differs from the owner's cached
 * originText or transText, it stores the new text, calls saveSummary and sets the view model's
 * summarySelected and isSaving flags.
 */
package app.speechtext

import android.text.Editable
import android.text.TextWatcher

// kind 0 watches the origin summary editor, any other kind the translated one
class SttSummaryTextWatcher(
    val owner: SummaryEditFragment,
    val kind: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // The text is read from the editor rather than from s. Comparing it with the
                // cached text means that a setText with unchanged content, such as re-highlighting
                // the origin summary, triggers no save.
                val newOrigin = owner.binding.edOrigin.text.toString()
                if (owner.originText != newOrigin) {
                    owner.originText = newOrigin
                    owner.saveSummary()
                    owner.viewModel.summarySelected = true
                    owner.viewModel.isSaving = true
                }
            }
            else -> {
                val newTrans = owner.binding.edTrans.text.toString()
                if (owner.transText != newTrans) {
                    owner.transText = newTrans
                    owner.saveSummary()
                    owner.viewModel.summarySelected = true
                    owner.viewModel.isSaving = true
                }
            }
        }
    }

    /**
     * Only afterTextChanged does any work; TextWatcher requires the other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

package app.agent

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches a script block's voiceover field: each edit replaces the block with a copy holding the
 * new voiceover (without notifying the adapter, so the field being typed in is not rebound) and
 * refreshes the character counter against [maxLength].
 */
class VoiceoverWatcher(
    private val maxLength: Int,
    private val holder: ScriptBlockHolder,
    private val adapter: ItemClickHandler,
) : TextWatcher {
    /**
     * Only afterTextChanged acts; these two exist because TextWatcher requires them.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val position = holder.bindingAdapterPosition
        // -1 means the holder is being removed or rebound, so no block is written then.
        if (position != -1 && position < adapter.items.size) {
            adapter.items[position] = adapter.items[position].copy(voiceover = text)
        }
        // The counter is refreshed even when no block was written.
        holder.showCharCount(maxLength, text)
    }
}

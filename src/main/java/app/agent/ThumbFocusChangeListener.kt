/*
 * Switches the background of the visual-prompt field (index 0) or the voiceover field (any other
 * index) of a ScriptBlockHolder as it gains or loses focus. On gaining focus it also reports the
 * holder's adapter position and the focused view to the ItemClickHandler's editListener.
 */
package app.agent

import android.view.View
import com.melvovan.reccloud.R

internal class ThumbFocusChangeListener(
    private val fieldIndex: Int,
    private val holder: ScriptBlockHolder,
    private val callback: ItemClickHandler
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (fieldIndex) {
            0 -> {
                holder.binding.etVisualPrompt.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_script_field_active else R.drawable.bg_script_field
                )
                if (hasFocus) {
                    // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item
                    // is being removed; it is passed on unchanged.
                    callback.editListener.invoke(holder.bindingAdapterPosition, v)
                }
            }
            else -> {
                holder.binding.etVoiceover.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_script_field_active else R.drawable.bg_script_field
                )
                if (hasFocus) {
                    callback.editListener.invoke(holder.bindingAdapterPosition, v)
                }
            }
        }
    }
}

/*
 * Focus listener shared by two holder kinds that swaps a field's background between active and
 * normal. When the field gains focus, it passes the holder's adapter position and the focused view
 * to the adapter's editListener. Kind 0 expects AdvanceScriptBlockHolder with ItemClickHandler,
 * and any other kind expects CharacterBlockHolder with CharacterListAdapter; a mismatched pair
 * throws ClassCastException.
 */
package app.agent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class ScriptFieldFocusListener(
	val adapter: RecyclerView.Adapter<*>,
	val holder: RecyclerView.ViewHolder,
	val kind: Int,
) : View.OnFocusChangeListener {
	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		when (kind) {
			0 -> {
				val itemHolder = holder as AdvanceScriptBlockHolder
				itemHolder.binding.etVisualPrompt.setBackgroundResource(if (hasFocus) R.drawable.bg_script_field_active else R.drawable.bg_script_field)
				if (hasFocus) {
					(adapter as ItemClickHandler).editListener.invoke(itemHolder.bindingAdapterPosition, v!!)
				}
			}
			else -> {
				val itemHolder = holder as CharacterBlockHolder
				itemHolder.binding.layoutScriptCard.setBackgroundResource(if (hasFocus) R.drawable.bg_script_field_active else R.drawable.bg_script_field)
				if (hasFocus) {
					(adapter as CharacterListAdapter).editListener.invoke(itemHolder.bindingAdapterPosition, v!!)
				}
			}
		}
	}
}

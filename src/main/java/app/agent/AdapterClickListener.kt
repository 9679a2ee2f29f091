/*
 * Forwards a click on a script block to the handler's edit listener, passing the holder's current
 * adapter position and the clicked view; both type branches do the same.
 */
package app.agent

import android.view.View

class AdapterClickListener(
    private val type: Int,
    private val holder: ScriptBlockHolder,
    private val callback: ItemClickHandler
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val pos = holder.bindingAdapterPosition
                callback.editListener.invoke(pos, v!!)
            }

            else -> {
                val pos = holder.bindingAdapterPosition
                callback.editListener.invoke(pos, v!!)
            }
        }
    }
}

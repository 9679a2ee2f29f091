/*
 * Handles the language dialog's buttons by action code: 0 and unknown codes close it, 1 empties
 * the search box, and 2 reports the chosen language and closes.
 */
package app.subtitle

import android.view.View

// Listener for dialog action buttons (select, cancel, clear)
class DialogActionClickListener(private val dialog: QuaveNiaSourceDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {  // Cancel
                dialog.dismiss()
            }

            1 -> {  // Clear search
                dialog.binding.etSearch.setText("")
                dialog.binding.ivClear.visibility = View.INVISIBLE
            }

            2 -> {  // Select
                // Takes the first item whose code equals languageCode; with no match the callback
                // is skipped but the dialog still closes.
                val selectedItem = dialog.langItems.firstOrNull {
                    it.code == dialog.languageCode
                }

                selectedItem?.let { dialog.callback?.invoke(it) }
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}

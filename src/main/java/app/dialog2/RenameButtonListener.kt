/*
 * Handles a rename dialog's two buttons. Mode 0 passes non-empty input to the dialog's listener
 * and closes the dialog, and does nothing when the input is empty. Other modes close the dialog
 * and clear the input.
 */
package app.dialog2

import android.view.View

class RenameButtonListener(private val dialog: RenameDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0->{
                if (dialog.binding.etNameInput.getText().length > 0) {
                    dialog.listener?.invoke(dialog.binding.etNameInput.getText().toString())
                    dialog.dismiss()
                }
            }
            else->{
                dialog.dismiss()
                dialog.binding.etNameInput.setText("")
            }
        }

    }
}

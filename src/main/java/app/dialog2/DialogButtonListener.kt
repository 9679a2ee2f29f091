package app.dialog2

import android.view.View
import com.melvovan.reccloud.R
import app.util.ToastUtils

/**
 * Mode 0 is the Yes button and any other mode is Close. Both set confirmed before dismiss(),
 * because SceneContentEditDialog.dismiss() reads it.
 */
class DialogButtonListener(private val dialog: SceneContentEditDialog, private val mode: Int) : View.OnClickListener {

    /**
     * Handles click events on the "Yes" and "Close" buttons within the dialog.
     * It performs different actions based on the `mode` that the listener was created with.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // Any mode other than 0 behaves as Close.
        when (mode) {
            /**
             * 0. Handles the click for the "Yes" or confirmation button.
             */
            0 -> {
                // Get the current text from the main input field.
                val text = dialog.binding.etContentInput.getText()
                // If the input field is empty...
                if (text.length == 0) {
                    // ...show an error toast to the user.
                    ToastUtils.showOnMainThread(dialog.requireContext(), dialog.getString(R.string.ts_mul_empty), false)
                } else {
                    // ...otherwise, dismiss the dialog so that the text is submitted.
                    dialog.confirmed = false
                    // Dismissing with confirmed false passes the current input to onTextSubmitted.
                    dialog.dismiss()
                }
            }

            /**
             * 1. Handles the click for the "Close" button.
             */
            else -> {
                // Set the flag so that dismiss() does not submit the text.
                dialog.confirmed = true
                // Dismiss the dialog.
                dialog.dismiss()
            }
        }
    }
}

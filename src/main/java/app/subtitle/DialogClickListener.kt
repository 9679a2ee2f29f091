package app.subtitle

import android.view.View

/**
 * Taps that close [MultiRoleChooseDialog]: [kind] 0 is the area around the panel, 1 the blank
 * view above it and 2 the confirm icon. Closing is what applies the chosen speaker (see
 * MultiRoleChooseDialog.dismiss).
 */
class DialogClickListener(private val dialog: MultiRoleChooseDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // All three taps take the same path, so the chosen speaker is applied however the
            // dialog is closed. Other kinds are ignored.
            0, 1, 2 -> dialog.dismiss()
        }
    }
}

package ui.dialog

import android.view.View

/**
 * Buttons of [PolicyServerDialog]: kind 0 ("No") reports a refusal, kind 1 ("Agree") a consent,
 * both through the dialog's choice callback (the splash decides what follows).
 */
class PolicyDialogClickListener(val dialog: PolicyServerDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val callback = dialog.dialogChoiceCallback
        // Any kind other than 0 counts as consent, and a null callback makes either button do
        // nothing.
        when (kind) {
            0 -> callback?.cancel(dialog)
            else -> callback?.confirm(dialog)
        }
    }
}

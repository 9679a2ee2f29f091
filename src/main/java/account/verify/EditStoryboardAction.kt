package account.verify

import android.view.View

/**
 * Click listener of the privacy-affirm dialog. Kind 0 (close) dismisses the dialog; kind 1
 * (agree) dismisses it and then runs the dialog's agree callback.
 */
class EditStoryboardAction(private val dialog: PrivacyAffirmDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 acts as agree.
        when (kind) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                // The dialog is dismissed before the callback runs. A null agreeCallback leaves
                // only the dismiss.
                dialog.dismissAllowingStateLoss()
                dialog.agreeCallback?.invoke()
            }
        }
    }
}

package dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ProgressBar
import app.dialog2.BackKeyListener

/**
 * Blocking progress dialog of the video-translation editors: a spinner on a transparent window
 * that neither the back key nor an outside touch closes, so the screen waits until the caller
 * dismisses it. [kind] 0 is the plain spinner shown while an export is being prepared.
 */
class BackKeyDialog(context: Context, val kind: Int) : Dialog(context) {
    init {
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        // The transparent window leaves only the spinner visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Both the back key and outside touches are kept from closing the dialog. Only an explicit
        // dismiss ends it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnKeyListener(BackKeyListener())
    }
}

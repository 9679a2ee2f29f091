package app.subtitle

import android.view.View

/**
 * Click on a dialog's inner panel. [kind] 1 (the voice LoadingDialog's panel) only consumes the
 * click so it does not reach the outer area, whose click closes the dialog.
 */
class ContentClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // An empty body still consumes the tap, because a view with a click listener handles
            // the tap itself. Other kinds do nothing.
            1 -> Unit
        }
    }
}

package c1

import android.app.Dialog
import android.content.Context

/**
 * The loading dialog as BaseActivity holds it: a dialog whose progress text can be changed and
 * shown or hidden while it is on screen.
 */
abstract class DialogController(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Called while the dialog may already be on screen, so implementations change the view in
     * place.
     */
    abstract fun setProgress(progress: String)

    abstract fun setProgressVisible(visible: Boolean)
}

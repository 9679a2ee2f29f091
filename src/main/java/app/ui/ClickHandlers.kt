package app.ui

import android.view.View

/**
 * Click listeners that need no owner. Kind 12: the download-success banner of the translation
 * history (HostFragment) takes the click itself, so a tap on the banner does not reach the list
 * row under it; its close and "check file" buttons have their own listeners.
 */
class ClickHandlers(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Every kind other than 12 falls through; for 12 the click is taken and dropped.
            12 -> Unit
        }
    }
}

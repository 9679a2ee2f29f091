package account.bind

import android.util.Log

/**
 * Listener for the events of the carrier one-key pages, reported as (type, code): type 2 is the
 * privacy checkbox (code 1 checked, 0 unchecked), type 3 the one-key button (code 1 when the
 * checkbox was checked) and type 10 the page being destroyed (see OneKeyUtil). [kind] 10 serves
 * the login page, 11 the phone bind page.
 */
class OneKeyActionListener(private val kind: Int) : (Int, Int) -> Unit {

    override fun invoke(type: Int, code: Int) {
        // Every event is logged, including types that the branches below ignore.
        Log.d("OneKeyUtil", "action kind=$kind type=$type code=$code")
        when (kind) {
            10 -> when (type) {
                // The login page's checkbox is remembered, so the next one-key page opens with the
                // same state (StartupTask(0) pushes it back to the SDK). Agreeing there also counts
                // as agreeing on the account screens; unchecking only clears the one-key state.
                2, 3 -> if (code == 1) {
                    // Pressing the button with the checkbox checked sets the same two flags as
                    // checking it.
                    OneKeyBindHelper.overlayFlag = true
                    OneKeyBindHelper.loginFlag = true
                } else if (type == 2) {
                    OneKeyBindHelper.overlayFlag = false
                }
            }
            11 -> when (type) {
                // A bind is under way once the button is pressed with the checkbox checked, and
                // over when the bind page is gone.
                3 -> if (code == 1) OneKeyBindHelper.bindingInProgress = true
                // Kinds other than 10 and 11 only log the event.
                10 -> OneKeyBindHelper.bindingInProgress = false
            }
        }
    }
}

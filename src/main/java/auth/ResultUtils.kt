package auth

import account.bind.OneKeyBindHelper
import android.app.Activity
import app.agent.util.ColorUtils2
import java.lang.ref.WeakReference
import app.misaro.ResultUtils as OneKeyLogin

/**
 * Entry points into the account login flow.
 */
object ResultUtils {

    /**
     * Opens the login screen over activity. The first call prepares the carrier one-key login
     * (mainland builds prefetch the phone number and then open the phone login screen, the others
     * open the account login screen at once). Later calls open the phone login screen (trying the
     * one-key page first) where phone login applies, else the account login screen.
     */
    @JvmStatic
    fun startLogin(activity: Activity) {
        if (!OneKeyLogin.oneKeyInitialized) {
            // The first call only prepares. Whatever screen opens comes from that preparation, not
            // from the launch below.
            OneKeyLogin.prepareOneKeyLogin(activity)
            return
        }
        // Held weakly so the helper does not keep a closed activity alive.
        OneKeyBindHelper.activityRef = WeakReference(activity)
        OneKeyBindHelper.launchAccountScreen(ColorUtils2.shouldUsePhoneLogin())
    }

    /**
     * Activation (redeeming the account's benefits) needs an account: a logged-out user is taken
     * through the same login flow.
     */
    @JvmStatic
    fun startActivation(activity: Activity) = startLogin(activity)
}

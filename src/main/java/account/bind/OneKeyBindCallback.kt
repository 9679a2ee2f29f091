package account.bind

import account.LoginNavigator
import android.app.Activity
import android.content.Intent
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import com.pelnemex.common.safeStartActivity

/**
 * Fallback handed to the carrier one-key login: it runs when the one-key page cannot be shown.
 * Kind 0 opens the phone login home screen; kind 1 (the "other login" sheet) opens the account
 * login screen.
 */
class OneKeyBindCallback(private val activity: Activity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // On a finishing activity nothing is started, but Unit is still returned.
        if (activity.isFinishing) return Unit
        when (kind) {
            0 -> {
                val intent = Intent(activity, AccountPhoneHomeActivity::class.java)
                // This extra marks the launch as coming from the home page.
                intent.putExtra("extra_home_page", true)
                safeStartActivity(activity, intent)
            }
            else -> LoginNavigator.launch(activity, "", "", false)
        }
        // The result is always Unit, whichever screen is opened.
        return Unit
    }
}

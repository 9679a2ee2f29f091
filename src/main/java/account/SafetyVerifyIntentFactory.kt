/*
 * Builds an explicit intent for AccountSafetyVerifyActivity with the user id, account, token and
 * scene as extras, but does not start it; the caller must launch it. The "extra_user_id",
 * "extra_token" and "extra_scene" keys match the ones AccountBinderLauncher writes.
 */
package account

import android.content.Intent
import app.account.api.AccountScene
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity

internal object SafetyVerifyIntentFactory {

    fun createIntent(
        activity: AccountCenterActivity?,
        userId: String?,
        account: String,
        token: String?,
        scene: AccountScene?,
    ): Intent {
        val intent =
            Intent(activity, AccountSafetyVerifyActivity::class.java).apply {
                putExtra("extra_user_id", userId)
                putExtra("extra_account", account)
                putExtra("extra_token", token)
                putExtra("extra_scene", scene)
            }
        return intent
    }
}

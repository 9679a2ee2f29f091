package account.bind

import account.AccountBinderLauncher
import android.app.Activity
import app.account.api.AccountScene

/**
 * Run by the one-key SDK when its bind page cannot be opened: the account binder screen takes over
 * with the same bind request.
 */
class BinderFallbackAction(
    private val activity: Activity,
    private val oauthId: String?,
    private val userId: String,
    private val token: String,
    private val scene: AccountScene?,
    private val force: Boolean,
    private val fromBindPage: Boolean,
) : () -> Unit {
    override fun invoke() {
        // All seven values are passed on unchanged and in the same order, so the binder screen
        // repeats the same request.
        AccountBinderLauncher.launch(activity, oauthId, userId, token, scene, force, fromBindPage)
    }
}

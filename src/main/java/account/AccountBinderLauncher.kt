/*
 * Builds an explicit intent for AccountBinderActivity that carries the bind inputs as string-keyed
 * extras, then starts it through safeStartActivity. The receiving activity must read these exact
 * key names. A null oauthId is stored as a null extra under its key.
 */
package account

import android.app.Activity
import android.content.Intent
import app.account.api.AccountScene
import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.ui.activity.AccountBinderActivity

internal object AccountBinderLauncher {

    fun launch(
        context: Activity,
        oauthId: String?,
        userId: String,
        token: String,
        scene: AccountScene?,
        force: Boolean,
        fromBindPage: Boolean,
    ) {
        val intent =
            Intent(context, AccountBinderActivity::class.java).apply {
                putExtra("extra_oauth_id", oauthId)
                putExtra("extra_user_id", userId)
                putExtra("extra_token", token)
                putExtra("extra_scene", scene)
                putExtra("extra_force", force)
                putExtra("extra_from", fromBindPage)
            }
        context.safeStartActivity(intent)
    }
}

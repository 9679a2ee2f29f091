package app.pipeline

import androidx.lifecycle.ViewModelLazy
import app.account2.BindViewModel

/**
 * Receives the carrier one-key result (the SDK's token params) of the phone binding that a fresh
 * login must complete, and sends the bind through the host activity's BindViewModel. A
 * third-party login (with an oauth id) binds the phone to that oauth account. [kind] 2 is the
 * bind started from the login-success flow (it counts as coming from the bind page).
 */
class BindCallback(
    private val oauthId: String,
    private val userId: String,
    private val token: String,
    private val viewModel: ViewModelLazy<BindViewModel>,
    private val kind: Int,
) : (String?, Map<String, String>) -> Any? {

    override fun invoke(key: String?, params: Map<String, String>): Any? {
        // A copy, so the SDK's params map is left unchanged.
        val bindParams = LinkedHashMap(params)
        // An empty oauthId is a plain login; a third-party login adds oauth_id, overriding any
        // same-named entry.
        if (oauthId.isNotEmpty()) bindParams["oauth_id"] = oauthId
        // Only kind 2 passes true, marking the bind as coming from the bind page.
        viewModel.value.bindPhoneOneKey(userId, token, bindParams, kind == 2)
        return Unit
    }
}

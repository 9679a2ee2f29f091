/*
 * Runs a Facebook login through the SDK's LoginManager and passes the access token on to the
 * inherited login flow. The companion creates one SDK CallbackManager, and its init registers that
 * manager in the shared login callback registry so activity results are forwarded to it.
 * doPlatformLogin logs out, registers success, cancel and error handlers, and starts a
 * read-permission login. On success the token is stored in the companion's accessToken, which
 * setAndCheckAuthLoginParam copies into the FacebookLogin object.
 */
package login2

import android.app.Activity
import androidx.activity.ComponentActivity
import app.common.RecCloudUtils
import auth.wx.ThirdPartLogin as AuthLogin
import auth.wx.FacebookLogin as FacebookAuthLogin
import app.agent.util.ColorUtils2
import callback.CallbackRegistry
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginManager(authLogin: AuthLogin) : LoginCallbackAdapter(authLogin) {
    override fun doPlatformLogin(activity: Activity) {
        // Other activity types get no login and no callback.
        if (activity is ComponentActivity) {
            val loginManager = LoginManager.getInstance()
            // Logging out first means a previous session's token is not reused.
            loginManager.logOut()
            // The rerequest auth type asks again for permissions the user declined before.
            loginManager.setAuthType("rerequest")
            // Only read permissions are requested.
            loginManager.registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    accessToken = result.accessToken.token
                    startAuthLogin()
                }

                override fun onCancel() {
                    doOnCancelCallback()
                }

                override fun onError(error: FacebookException) {
                    doOnFailureCallback(null, error.message)
                }
            })
            loginManager.logInWithReadPermissions(activity, listOf("public_profile"))
        }
    }

    override fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean {
        val facebookAuthLogin: FacebookAuthLogin = authLogin as FacebookAuthLogin
        val token = accessToken
        // A missing or empty token rejects the login.
        if (token == null || token.length == 0) {
            return false
        }
        facebookAuthLogin.accessToken = token
        return true
    }

    companion object {

        val instance: FacebookLoginManager = FacebookLoginManager(FacebookAuthLogin())
        var accessToken: String? = null
        val callbackManager: CallbackRegistry = ColorUtils2.loginCallbacks

        /** The Facebook SDK's result handler; the activity results reach it through [callbackManager]. */
        val facebookCallbacks: CallbackManager = CallbackManager.Factory.create()

        init {
            // An exception here is printed and not rethrown, so the companion object is still
            // created.
            try {
                val requestCode: Int = RecCloudUtils.getModelOffset(1)
                callbackManager.register(requestCode) { resultCode, data ->
                    facebookCallbacks.onActivityResult(requestCode, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

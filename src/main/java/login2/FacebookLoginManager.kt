package login2

import activityresult.ActivityResultException
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistryOwner
import app.common.RecCloudUtils
import app.database.CallbackDispatcher
import app.subtitle.TaskCallback
import auth.wx.AuthLogin
import auth.wx.FacebookAuthLogin
import app.agent.util.ColorUtils2
import callback.CallbackRegistry
import com.facebook.login.LoginClient
import com.facebook.login.c0_2
import com.facebook.login.w_2
import com.facebook.login.z_2
import request.RequestFactory

/**
 * Runs the Facebook read-permission login and hands the access token to the shared callbacks.
 */
class FacebookLoginManager(authLogin: AuthLogin) : LoginCallbackAdapter(authLogin) {
    override fun doPlatformLogin(activity: Activity) {
        // Other activity types get no login and no callback at all.
        if (activity is ComponentActivity) {
            val companion = c0_2.i
            // The login state is reset before "rerequest" is set, so each attempt starts from the
            // same settings.
            companion.a().d()
            companion.a().d_3 = "rerequest"
            val w2 = companion.a()
            val owner = activity as ActivityResultRegistryOwner
            val permissions: Collection<String> = listOf("public_profile")
            // Only read permissions may be requested here
            for (permission in permissions) {
                if (z_2.b(permission)) {
                    throw ActivityResultException(
                        "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                    )
                }
            }
            val request: LoginClient.Request = w2.a(CallbackDispatcher(permissions))
            // The result comes back through the shared callback registry that the companion fills.
            w2.g(TaskCallback(owner, callbackManager), request)
        }
    }

    override fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean {
        val facebookAuthLogin: FacebookAuthLogin = authLogin as FacebookAuthLogin
        val str = accessToken
        // A missing or empty token fails the check, so no credential is set.
        if (str == null || str.length == 0) {
            return false
        }
        facebookAuthLogin.credential = str
        return true
    }

    companion object {

        val instance: FacebookLoginManager = FacebookLoginManager(FacebookAuthLogin())
        var accessToken: String? = null
        val callbackManager: CallbackRegistry = ColorUtils2.loginCallbacks

        /**
         * Registers the login result handler under the request code from getModelOffset(1). A
         * failure here is only printed, and later login results then have no handler.
         */
        init {
            try {
                val w2 = c0_2.i.a()
                val instance2: CallbackRegistry = callbackManager
                val b: Int = RecCloudUtils.getModelOffset(1)
                val bVar = RequestFactory(26)
                instance2.callbacks.put(Integer.valueOf(b), w_2(w2, bVar))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

package login2

import android.app.Activity
import auth.wx.AuthLogin
import auth.wx.ThirdPartLogin

/**
 * Base of the logins whose platform result is one credential (AuthLogin): subclasses check and
 * store it in setAndCheckAuthLoginParam(AuthLogin).
 */
abstract class LoginCallbackAdapter(authLogin: AuthLogin) : BaseLoginManager(authLogin) {

    abstract fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean

    final override fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean =
        setAndCheckAuthLoginParam(authLogin as AuthLogin)

    companion object {
        /** Starts manager's login without an interceptor: the result goes to its own auth login. */
        @JvmStatic
        fun startLogin(manager: BaseLoginManager, activity: Activity) {
            manager.startLogin(activity, null)
        }
    }
}

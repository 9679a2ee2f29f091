package login2

import android.app.Activity
import auth.wx.ThirdPartLogin

/**
 * Base of the logins whose platform result is one credential, which subclasses check and store in
 * setAndCheckAuthLoginParam.
 */
abstract class LoginCallbackAdapter(authLogin: ThirdPartLogin) : BaseLoginManager(authLogin) {

    /**
     * The manager is a parameter, so this starts any BaseLoginManager, not only subclasses of this
     * adapter.
     */
    companion object {
        /** Starts manager's login without an interceptor: the result goes to its own auth login. */
        @JvmStatic
        fun startLogin(manager: BaseLoginManager, activity: Activity) {
            manager.startLogin(activity, null)
        }
    }
}

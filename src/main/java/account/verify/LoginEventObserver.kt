/*
 * Reacts to login events for OtherLoginBottomSheet. Kind 0 hands the UserRequest to
 * LoginSuccessHandler with a callback that dismisses the sheet. Any other kind dismisses the sheet
 * only when the event is a UserRequest.
 */
package account.verify

import account.bind.LoginSuccessHandler
import androidx.lifecycle.Observer
import app.request2.LoginStateEvent
import app.request2.UserRequest

class LoginEventObserver(
    private val fragment: OtherLoginBottomSheet,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        if (kind == 0) {
            LoginSuccessHandler.handleLoginSuccess(
                fragment.activity,
                value as UserRequest,
                callback = LoginActionCallback(fragment, 0)
            )
        } else {
            val event = value as LoginStateEvent
            if (event is UserRequest) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

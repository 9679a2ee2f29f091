package result

import app.account3.EventBus2
import app.request2.UserRequest

/** Completes a login that needs no further binding step. */
object LoginNotifier {

    @JvmStatic
    fun onLogin(userRequest: UserRequest) = EventBus2.onLoginSuccess(userRequest)
}

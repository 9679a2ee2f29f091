package login

import app.request2.LoginStateEvent

/** Login-state channel as used by the login sheets and the one-key pages (see LoginStateEventBus). */
object LoginEventBus {
    @JvmStatic
    val instance get() = LoginStateEventBus.loginStateEvent

    /**
     * post goes to the same LoginStateEventBus as the other login channel objects.
     */
    @JvmStatic
    fun post(event: LoginStateEvent) = LoginStateEventBus.postLoginState(event)
}

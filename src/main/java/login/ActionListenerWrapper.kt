package login

import app.request2.LoginStateEvent

/** Login-state channel as seen by the main screens and the view models (see LoginStateEventBus). */
object ActionListenerWrapper {
    @JvmStatic
    val observable get() = LoginStateEventBus.loginStateEvent

    /**
     * dispatch posts to the same LoginStateEventBus that LoginEventBus and LoginEvents use.
     */
    @JvmStatic
    fun dispatch(event: LoginStateEvent) = LoginStateEventBus.postLoginState(event)
}

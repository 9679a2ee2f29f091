package login

import app.request2.LoginStateEvent

/** Posting side of the login-state channel for the auth handlers and login screens. */
object LoginEvents {
    @JvmStatic
    fun post(event: LoginStateEvent) = LoginStateEventBus.postLoginState(event)

    /**
     * dispatch is the same call as post.
     */
    @JvmStatic
    fun dispatch(event: LoginStateEvent) = LoginStateEventBus.postLoginState(event)
}

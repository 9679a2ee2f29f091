package app.request2

/** Base of the events posted on the login-state channel (LoginStateEventBus). */
abstract class LoginStateEvent

package app.request2

/** Base of the events posted on the login-state channel (LoginStateEventBus). */
abstract class LoginStateEvent

/** Login failed or the login screen closed without a login. */
class LoginFailEvent : LoginStateEvent()

/** The user cancelled the login. */
class LoginCancelEvent : LoginStateEvent()

/** A login request is in progress (e.g. after the third-party app returned). */
class LoadingEvent : LoginStateEvent()

/** A successful login carries the signed-in user and the login method. */
typealias LoginSuccessEvent = UserRequest

package app.request2

/** The user cancelled the login. */
class LoginCancelEvent : LoginStateEvent()

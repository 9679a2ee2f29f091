package app.request2

/** Login failed, or the login screen closed without a login. */
class LoginFailEvent : LoginStateEvent()

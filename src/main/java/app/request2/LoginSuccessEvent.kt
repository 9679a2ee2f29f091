package app.request2

/** A successful login carries the signed-in user and the login method. */
typealias LoginSuccessEvent = UserRequest

package login

/**
 * The pending one-key login request that the shared CarrierLogin (kind 0) answers: [controller] is
 * the app.auth.AuthController that started it and receives the result report. With no request
 * held, a late SDK answer is dropped.
 */
class AuthRequest(@JvmField val controller: Any?)

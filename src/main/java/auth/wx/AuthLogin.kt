package auth.wx

/**
 * A third-party login whose platform result is a single credential (auth code, access token or
 * ID token); the subclass names the request parameter it is sent as.
 */
abstract class AuthLogin : ThirdPartLogin() {
    @JvmField
    var credential: String? = null
}

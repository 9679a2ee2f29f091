package network

import app.common.LoginManager

/**
 * Credentials for the agent's model calls. The app server authorises them with the signed-in
 * account's API token, so no key is kept in the app; signed out, the value is empty.
 */
object ApiKeys {

    /**
     * The token is read on every access, so a sign-in or sign-out takes effect from the next
     * request.
     */
    @JvmStatic
    val ppioApiKey: String
        get() = LoginManager.apiToken
}

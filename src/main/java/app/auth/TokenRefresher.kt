package app.auth

import api.http.BaseHttpApi
import okhttp3.Response

/**
 * Body converter of a request made by api: the raw body goes through the api's own
 * handleResponse (signature check, decryption, token renewal) before it is parsed. kind only tells
 * the call sites apart.
 */
class TokenRefresher(private val api: BaseHttpApi, private val kind: Int) : (Response?, String?) -> String? {
    /**
     * kind is not read here; every instance passes response and body straight to
     * api.handleResponse.
     */
    override fun invoke(response: Response?, body: String?): String? = api.handleResponse(response, body)
}

package app.http.header

import java.util.Locale

/** Params and headers shared by the account requests. */
object HeaderBuilder {
    const val TAG = "HeaderBuilder"

    /** Every account request says which language its messages should come back in. */
    @JvmStatic
    fun addDefaults(params: MutableMap<String, String>) {
        // Only the language code is sent, with no country part: a default locale of en_US sends
        // "en".
        params["language"] = Locale.getDefault().language
    }

    /** The account's API token, as a bearer authorization, when there is one. */
    @JvmStatic
    fun addToken(header: MutableMap<String, String>, token: String?) {
        // A null or empty token adds nothing and leaves any Authorization entry already in the map
        // as it is.
        if (!token.isNullOrEmpty()) header["Authorization"] = "Bearer $token"
    }
}

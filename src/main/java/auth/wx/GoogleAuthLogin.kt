package auth.wx

import util.CloseableUtils
import java.util.LinkedHashMap

/** Google login: credential is the Google ID token. */
class GoogleAuthLogin : AuthLogin() {
    override fun getPath(): String = CloseableUtils.googleLoginPath

    override fun getParams(): LinkedHashMap<*, *> = LinkedHashMap<String, String>().apply {
        credential?.let { put("id_token", it) }
    }

    override fun getProviderName(): String = "google"
}

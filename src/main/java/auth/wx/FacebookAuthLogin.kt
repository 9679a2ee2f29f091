package auth.wx

import util.CloseableUtils
import java.util.LinkedHashMap

/** Facebook login: credential is the Facebook access token. */
class FacebookAuthLogin : AuthLogin() {
    override fun getPath(): String = CloseableUtils.facebookLoginPath

    override fun getParams(): LinkedHashMap<*, *> = LinkedHashMap<String, String>().apply {
        credential?.let { put("access_token", it) }
    }

    override fun getProviderName(): String = "facebook"
}

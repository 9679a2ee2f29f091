package auth.wx

import util.CloseableUtils
import java.util.LinkedHashMap
import java.util.UUID

/** Carrier one-key ("quick") login: the credential is the one-key token. */
class TokenAuthLogin : AuthLogin() {
    var token: String?
        get() = credential
        set(value) {
            credential = value
        }

    override fun getPath(): String = CloseableUtils.quickLoginPath

    /** out_id is new on every call, so each request is unique. */
    override fun getParams(): LinkedHashMap<*, *> = LinkedHashMap<String, String>().apply {
        val token = credential ?: return@apply
        put("token", token)
        put("country_code", "CN")
        put("out_id", UUID.randomUUID().toString())
    }

    override fun getProviderName(): String = "quicklogin"
}

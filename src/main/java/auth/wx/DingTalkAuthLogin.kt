package auth.wx

import app.init2.AppConfig2
import util.CloseableUtils
import java.util.LinkedHashMap

/** DingTalk login: credential is the DingTalk auth code. */
class DingTalkAuthLogin : AuthLogin() {
    override fun getPath(): String = CloseableUtils.dingdingLoginPath

    override fun getParams(): LinkedHashMap<*, *> = LinkedHashMap<String, String>().apply {
        credential?.let { put("code", it) }
        if (AppConfig2.instance.useLoginTypeTwo) put("login_type", "2")
    }

    override fun getProviderName(): String = "dingding"
}

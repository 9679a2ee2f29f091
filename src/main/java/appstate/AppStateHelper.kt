package appstate

import com.melvovan.reccloud.init.GlobalApplication
import android.content.Context
import android.app.Application
import app.gesture.LazyValueProvider
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import java.lang.ref.WeakReference
import java.util.Locale

object AppStateHelper {
    var channelName: String? = null

    var packageLabel: String? = null

    var appTypeName: String? = null

    val isGoogleBuild = AppConfig.meta().appType.contains("google")

    var loginMode: Int = 0

    var defaultMode: Int = 0

    var appContextRef: WeakReference<Application>? = null

    /** The account screens' context: the registered application, else the app's own context. */
    @JvmStatic
    fun getContext(): Context = appContextRef?.get() ?: GlobalApplication.appContext!!

    var modeCounter: Int = 0

    var flagE: Boolean = false

    var flagD: Boolean = false

    var flagC: Boolean = true

    var languageTag: String = ""

    var regionTag: String = ""


    var flagB: Boolean = false

    var flagA: Boolean = false

    var flagH: Boolean = false

    /** Whether QQ login is offered on the login sheets and the account centre. */
    var qqLoginEnabled: Boolean = true

    /** Whether a fresh login must bind a phone number before it completes. */
    var bindPhoneEnabled: Boolean = false

    /** Whether registering with an email needs an email verification code. */
    var needCaptchaRegister: Boolean = true


    /**
     * Returns loginMode only when the locale check passes and loginMode is non-zero; otherwise
     * defaultMode. With no live Application, the check falls back to LazyValueProvider(28).
     */
    fun resolveLoginMode(): Int {
        val context = appContextRef?.get()
        val result = if (context != null) {
            val isChinese = Locale.getDefault().language == "zh"
            if (isChinese) {
                if (Locale.getDefault().country == "CN") {
                    true
                } else {
                    context.resources.getString(R.string.account_login) == "登录"
                }
            } else {
                false
            }
        } else {
            LazyValueProvider(28).invoke() as Boolean
        }
        return if (result && loginMode != 0) loginMode else defaultMode
    }

    /**
     * True when either languageTag or regionTag is set; both empty means no local content.
     */
    fun hasLocalContent(): Boolean {
        return languageTag.isNotEmpty() || regionTag.isNotEmpty()
    }
}

package app.init2

import android.app.Application
import android.content.Context
import android.util.Log
import com.pelnemex.common.SpUtils
import com.melvovan.reccloud.init.GlobalApplication
import java.util.Locale
import config.PromptSource
import account.analytics.CountryArea
import app.account3.LoginTracker

class AppInitializer {
    @JvmField
    var countryLoaded = false

    @JvmField
    var privacyShown = false

    @JvmField
    var oneKeyEnabled = false

    @JvmField
    var loginChecked = false

    @JvmField
    var splashFinished = false

    @JvmField
    var pageIndex = 0

    @JvmField
    var pageCount = 0

    @JvmField
    var servicesStarted = false

    // Account and one-key login settings (AppConfig2.instance).
    @JvmField
    var forceBindEnabled = false

    @JvmField
    var debugFlag = false

    @JvmField
    var useLoginTypeTwo = false

    @JvmField
    var qqEnabled = false

    @JvmField
    var isSdkReady = false

    /** Logo drawable of the landscape one-key page; 0 keeps the default. */
    @JvmField
    var retryCount = 0

    /** Logo drawable of the one-key page; 0 keeps the default. */
    @JvmField
    var rId = 0

    @JvmField
    var sloganResId = 0

    fun initServices() {
        if (oneKeyEnabled) {
            val app = application
            if (LoginTracker.isAvailable()) {
                // The one-key login SDK is optional and is started by reflection
                try {
                    // Only reached after LoginTracker.isAvailable(), so sdkClass is expected to be
                    // non-null here; a null still throws and is logged by the catch below.
                    val sdkClass = LoginTracker.oneKeyClass!!
                    sdkClass.getMethod("initSDK", Application::class.java).invoke(LoginTracker.oneKeyInstance, app)
                    Log.d("OneKeyUtil", "initOneKeySDK over!")
                } catch (e: Exception) {
                    Log.e("OneKeyUtil", "initOneKeySDK " + e.javaClass.simpleName)
                    e.printStackTrace()
                }
            }
        }
        // Runs whether or not the one-key SDK started, so the agree-privacy flag is stored even
        // when the reflective init fails or is skipped.
        SpUtils.putBoolean(appContext, appContext.packageName + "agree_privacy_key", true)
        val context = appContext
        val localCountryCode = Locale.getDefault().country
        val countryList: ArrayList<CountryArea> = PromptSource.getCountryAreas(context)
        for (countryArea in countryList) {
            // Entries with a null code are skipped rather than compared.
            val countryCode = countryArea.code ?: continue
            if (countryCode == localCountryCode) {
                break
            }
        }
    }

    companion object {
        /**
         * Both must be assigned before initServices runs, or lateinit access throws.
         */
        lateinit var appContext: Context
        lateinit var application: GlobalApplication

        /** The application context set at startup (the account screens' toasts and errors). */
        @JvmStatic
        fun getContext(): Context = appContext
    }
}

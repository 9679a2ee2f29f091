package startup

import android.util.Log
import app.init2.AppInitializer
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Work that may only run once the user has accepted the privacy policy and reached the main
 * screen: the initializer gets the application context and starts the consent-gated services.
 * Runs once per process; later calls (the main screen being recreated) do nothing.
 */
object AppStartup {

    private const val TAG = "AppStartup"

    @Volatile
    private var started = false

    @JvmStatic
    fun init() {
        if (started) return
        val app = GlobalApplication.mBaseApp ?: return
        started = true
        AppInitializer.appContext = app.applicationContext
        AppInitializer.application = app
        try {
            AppInitializer().initServices()
        } catch (e: Exception) {
            // A failing optional SDK must not take the main screen down with it.
            Log.e(TAG, "initServices failed", e)
        }
    }
}

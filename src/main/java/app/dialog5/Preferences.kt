package app.dialog5

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's default shared preferences (the same file PreferenceManager would use).
 */
object Preferences {
    @JvmStatic
    fun getDefault(): SharedPreferences {
        val app = Utils.getApp()
        // Same file name and mode as PreferenceManager's default, so both read the same values.
        return app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}

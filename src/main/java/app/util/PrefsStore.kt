/*
 * Reads and writes SharedPreferences through one lazily created shared instance bound to the
 * application context. String and int values always live in the "OtherInfo" file, while the
 * boolean calls name their own file. A key written with putInt is therefore unseen by getBoolean2
 * unless "OtherInfo" is passed as the file.
 */
package app.util

import android.content.Context
import androidx.core.content.edit
import com.melvovan.reccloud.init.GlobalApplication

class PrefsStore {
    val context: Context

    fun getString2(key: String, defaultValue: String): String {
        // Mode 0 is private mode. The elvis applies only if the platform hands back null, and it
        // turns that into an empty string.
        return context.getSharedPreferences("OtherInfo", 0).getString(key, defaultValue) ?: ""
    }

    fun putString(key: String, value: String) {
        // The edit extension applies asynchronously by default, so a read right afterwards sees
        // the new value in memory while the disk write may lag.
        context.getSharedPreferences("OtherInfo", 0).edit {
            putString(
                key,
                value
            )
        }
    }

    fun getInt2(key: String, defaultValue: Int): Int {
        return context.getSharedPreferences("OtherInfo", 0).getInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        context.getSharedPreferences("OtherInfo", 0).edit {
            putInt(
                key, value
            )
        }
    }

    fun getBoolean2(fileName: String, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(fileName, 0).getBoolean(key, defaultValue)
    }

    /** Same as [getBoolean2]: [fileName] names the preferences file. */
    fun getBoolean(fileName: String, key: String, defaultValue: Boolean): Boolean = getBoolean2(fileName, key, defaultValue)

    fun putBoolean(fileName: String, key: String, value: Boolean) {
        context.getSharedPreferences(fileName, 0).edit {
            putBoolean(
                key,
                value
            )
        }
    }

    companion object {
        val instance: PrefsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PrefsStore()
        }

        /** The shared instance ([instance]). */
        @JvmStatic
        fun getAppPrefs(): PrefsStore = instance
    }

    init {
        val appContext = GlobalApplication.appContext
        // Throws if the application context is not yet set, which surfaces on the first access to
        // instance.
        context = appContext!!
    }
}

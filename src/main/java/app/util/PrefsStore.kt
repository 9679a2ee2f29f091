package app.util

import android.content.Context
import androidx.core.content.edit
import com.melvovan.reccloud.init.GlobalApplication

class PrefsStore {
    val context: Context

    fun getString2(key: String, defaultValue: String): String {
        // A null result is turned into "", not into defaultValue.
        return context.getSharedPreferences("OtherInfo", 0).getString(key, defaultValue) ?: ""
    }

    fun putString(key: String, value: String) {
        context.getSharedPreferences("OtherInfo", 0).edit {
            putString(
                key,
                value
            )
        }
    }

    fun getInt2(key: String, i: Int): Int {
        return context.getSharedPreferences("OtherInfo", 0).getInt(key, i)
    }

    fun putInt(key: String, i: Int) {
        context.getSharedPreferences("OtherInfo", 0).edit {
            putInt(
                key, i
            )
        }
    }

    /**
     * Unlike the other accessors, the preferences file name is passed in rather than fixed to
     * "OtherInfo".
     */
    fun getBoolean2(str: String, key: String, z: Boolean): Boolean {
        return context.getSharedPreferences(str, 0).getBoolean(key, z)
    }

    /** Same as [getBoolean2]: [str] names the preferences file. */
    fun getBoolean(str: String, key: String, z: Boolean): Boolean = getBoolean2(str, key, z)

    fun putBoolean(str: String, key: String, z: Boolean) {
        context.getSharedPreferences(str, 0).edit {
            putBoolean(
                key,
                z
            )
        }
    }

    companion object {
        /**
         * One shared instance, created on first use under a lock.
         */
        val instance: PrefsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PrefsStore()
        }

        /** The shared instance ([instance]). */
        @JvmStatic
        fun getAppPrefs(): PrefsStore = instance
    }

    init {
        val context2 = GlobalApplication.appContext
        // Requires GlobalApplication.appContext to be set before the first access to instance,
        // otherwise this throws NullPointerException.
        context = context2!!
    }
}

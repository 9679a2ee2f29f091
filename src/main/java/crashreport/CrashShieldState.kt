package crashreport

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * Remembers, per app version, the app classes that were on the stack of a recorded crash, so that
 * crashguard.SafeCallGuard skips their guarded code afterwards. Records only while [enabled].
 */
object CrashShieldState {
    /**
     * Preferences file name. The stored set's key also carries the app version code.
     */
    private const val PREFS = "crash_shield"

    @JvmStatic
    @Volatile
    var enabled = false

    private var crashed: MutableSet<String>? = null

    @JvmStatic
    @Synchronized
    fun record(throwable: Throwable) {
        if (!enabled) return
        val names = LinkedHashSet<String>()
        var t: Throwable? = throwable
        var prev: Throwable? = null
        // Walks the cause chain. It stops at the end or when a cause is the throwable just read.
        while (t != null && t !== prev) {
            for (frame in t.stackTrace) if (ReportStorage.isAppFrame(frame)) names.add(frame.className)
            prev = t
            t = t.cause
        }
        if (names.isEmpty()) return
        val set = load()
        // addAll is false when every class was already known, so preferences are written only when
        // the set grows.
        if (!set.addAll(names)) return
        runCatching {
            // A copy is stored because the cached set keeps changing, and putStringSet expects a
            // set that is not modified afterwards. commit writes before returning, so the record
            // is saved even when the process is about to end.
            Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(key(), HashSet(set)).commit()
        }
    }

    /** True when [cls] was on the stack of a crash recorded for this app version. */
    @JvmStatic
    @Synchronized
    fun isCrashed(cls: Class<*>): Boolean = load().let { it.isNotEmpty() && cls.name in it }

    /**
     * Only a successful read is cached. On failure a fresh empty set is returned, so the next call
     * reads the preferences again.
     */
    private fun load(): MutableSet<String> = crashed ?: runCatching {
        HashSet(Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(key(), null).orEmpty())
    }.getOrNull()?.also { crashed = it } ?: HashSet()

    /**
     * Each version code has its own key, so a new app version starts with no crashed classes.
     */
    private fun key() = "classes_" + AppUtils.getAppVersionCode()
}

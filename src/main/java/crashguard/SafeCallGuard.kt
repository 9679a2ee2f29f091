package crashguard

import app.error.HealthReporter
import crashreport.CrashShieldState
import java.util.Collections
import java.util.WeakHashMap

/**
 * Guard for optional code paths: once a guarded owner (a class or an instance) has thrown, it is
 * marked as crashing and its guarded code is skipped from then on. Handling is active only after
 * [enabled] is set (when the CrashShield feature is on); before that errors are only logged.
 */
object SafeCallGuard {
    private const val TAG = "SafeCallGuard"
    /**
     * Weak keys let a marked instance be garbage-collected, and the synchronized wrapper allows
     * marking from several threads at once.
     */
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    @Volatile
    var enabled = false

    /** True when [owner] has been marked as crashing, or its class was in a recorded crash. */
    @JvmStatic
    fun isCrashing(owner: Any?): Boolean =
        owner != null && (owner in crashing || CrashShieldState.isCrashed(if (owner is Class<*>) owner else owner.javaClass))

    /**
     * These aliases all return isCrashing's answer, so a change to the check belongs there.
     */
    @JvmStatic fun isDisabled(owner: Any?) = isCrashing(owner)
    @JvmStatic fun isBlocked(owner: Any?) = isCrashing(owner)
    @JvmStatic fun isGuarded(owner: Any?) = isCrashing(owner)

    /** Marks [owner] as crashing (when enabled); never rethrows. */
    @JvmStatic
    fun handleThrowable(e: Throwable, owner: Any?) {
        HealthReporter.log(TAG, "guarded call failed in ${(owner as? Class<*>)?.name ?: owner?.javaClass?.name}: $e")
        // Failures are logged even while disabled; only the marking depends on enabled, and a null
        // owner is never marked.
        if (!enabled || owner == null) return
        crashing.add(owner)
    }

    @JvmStatic fun handleError(e: Throwable, owner: Any?) = handleThrowable(e, owner)
    @JvmStatic fun handle(e: Throwable, owner: Any?) = handleThrowable(e, owner)
    @JvmStatic fun handleFailure(e: Throwable, owner: Any?) = handleThrowable(e, owner)
    @JvmStatic fun report(e: Throwable, owner: Any?) = handleThrowable(e, owner)
    @JvmStatic fun reportFailure(e: Throwable, owner: Any?) = handleThrowable(e, owner)
}

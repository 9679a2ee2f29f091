/*
 * Groups events under BatchDeleteResult keys, appending each new batch to any list already held
 * for its key, and serializes as a Character built from the map. Both methods return early while
 * SafeCallGuard flags this instance and hand any Throwable to it.
 */
package app.events

import crashguard.SafeCallGuard
import java.io.ObjectStreamException
import java.io.Serializable

/**
 * App events grouped by their [BatchDeleteResult] key; serialized through a [Character] proxy.
 */
class AppEventMap() : Serializable {
    val appEvents: HashMap<BatchDeleteResult, MutableList<Any?>> = HashMap()

    constructor(appEventMap: HashMap<BatchDeleteResult, MutableList<Any?>>) : this() {
        appEvents.putAll(appEventMap)
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        if (SafeCallGuard.isCrashing(this)) return null
        try {
            return Character(appEvents)
        } catch (th: Throwable) {
            SafeCallGuard.handleThrowable(th, this)
        }
        // Reached only after a failure, which also yields null.
        return null
    }

    fun addEvents(accessTokenAppIdPair: BatchDeleteResult, appEvents: List<Any?>) {
        if (SafeCallGuard.isCrashing(this)) {
            return
        }
        try {
            if (!this.appEvents.containsKey(accessTokenAppIdPair)) {
                // A copy is stored, so later additions never change the caller's list.
                this.appEvents[accessTokenAppIdPair] = appEvents.toMutableList()
            } else {
                this.appEvents[accessTokenAppIdPair]?.addAll(appEvents)
            }
        } catch (th: Throwable) {
            SafeCallGuard.handleThrowable(th, this)
        }
    }
}

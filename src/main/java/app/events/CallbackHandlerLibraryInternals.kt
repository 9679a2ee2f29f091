// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.events.CallbackHandler, moved out verbatim: the Firebase
// Crashlytics rollout-assignment list (the no-argument constructor, kind 6, with
// getRolloutAssignments and replaceAssignments) and the Firebase Remote Config form (kind 3, over
// an array of RemoteConfigValue, a class absent from the tree). No app file constructs these
// forms or calls these members; the app's kinds (2: ShareFileDialog's permission result, else:
// SubtitleHistoryFragment's retry, and MulDelDialog's choice for TextSpeechMoreEditActivity) stay
// in CallbackHandler. Imports removed with the moved code:
//   import android.util.Log
//   import remoteconfig.RemoteConfigValue
//   import java.util.Collections
package app.events

// --- from line 40 ---
    /**
     * This form holds a list capped at 128 entries for getRolloutAssignments and
     * replaceAssignments.
     */
    constructor() {
        // Only this form stores an ArrayList in target. getRolloutAssignments and
        // replaceAssignments cast target to it, so calling them on the kind 3 form throws
        // ClassCastException.
        kind = 6
        target = ArrayList<Any?>()
        limit = 128
    }

    /**
     * The array is stored as given and may be null.
     */
    constructor(limit: Int, target: Array<RemoteConfigValue>?) {
        kind = 3
        this.limit = limit
        this.target = target
    }

// --- from line 92 ---
    @Synchronized
    fun getRolloutAssignments(): MutableList<Any?> {
        // Returns a read-only copy, so callers neither see later changes nor modify the stored
        // list.
        return Collections.unmodifiableList(ArrayList(target as ArrayList<Any?>))
    }

    /**
     * The clear and the refill run under one lock, so getRolloutAssignments never sees the list
     * emptied but not yet refilled. An empty input leaves the list empty.
     */
    @Synchronized
    fun replaceAssignments(newAssignments: List<Any?>): Boolean {
        (target as ArrayList<Any?>).clear()
        // Only the first limit entries are kept: 130 entries with limit 128 keeps 128.
        if (newAssignments.size > limit) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + limit,
                null as Throwable?
            )
            return (target as ArrayList<Any?>).addAll(newAssignments.subList(0, limit))
        }
        // addAll returns true only if the list changed, so an empty input returns false.
        return (target as ArrayList<Any?>).addAll(newAssignments)
    }

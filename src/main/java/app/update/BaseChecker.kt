package app.update

import android.content.Context

/**
 * Base of a server check started from a screen ([context]): [checking] is set while a request is
 * running, and [notified] once its outcome has been shown to the user, so it is shown only once.
 */
open class BaseChecker(@JvmField val context: Context) {
    @JvmField
    var checking: Boolean = false

    /**
     * Nothing in this class resets either flag; both start false for each new checker.
     */
    @JvmField
    var notified: Boolean = false
}

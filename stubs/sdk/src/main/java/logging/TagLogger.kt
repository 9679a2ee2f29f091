// Stand-in for the tagged logger of the floating-window library (floatingx, its FxLog), which the
// registry does not serve: writes each message as a debug line under the tag it was made with.
package logging

import android.util.Log

class TagLogger(val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }

    /** The library's config exposes its logger through a getter, so callers write `logger()`. */
    operator fun invoke(): TagLogger = this
}

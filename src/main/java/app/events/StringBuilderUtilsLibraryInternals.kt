// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Members moved verbatim out of the app.events.StringBuilderUtils object: R8-outlined helpers of
// kotlin's joinTo (buildWithTransform, buildWithCallback), Compose runtime's error helper
// (composeError) and a callback helper (invokeWithSum), all typed with obfuscated library types.
// No app file calls them.
// Imports removed with the moved code:
//   import androidx.compose.runtime.composeRuntimeError
//   import errors.IllegalStateExceptionWrapper
//   import functions.Callback
//   import functions.Transform
package app.events

// --- from line 98 ---
    @JvmStatic
    fun buildWithTransform(prefix: CharSequence, start: String?, infix: Transform, append: String?, postfix: CharSequence?): StringBuilder {
        val sb = StringBuilder()
        // The builder holds only postfix. A null postfix appends the four characters "null", as
        // StringBuilder does.
        sb.append(postfix)
        return sb
    }
// --- from line 105 ---
    @JvmStatic
    fun buildWithCallback(prefix: CharSequence, start: String?, callback: Callback, end: String?, limit: CharSequence?): StringBuilder {
        val sb = StringBuilder()
        // Only limit is appended here, and a null limit likewise gives "null".
        sb.append(limit)
        return sb
    }
// --- from line 199 ---
    // composeRuntimeError always throws, so the return is never reached.
    @JvmStatic
    fun composeError(message: String): IllegalStateExceptionWrapper {
        composeRuntimeError(message)
        return IllegalStateExceptionWrapper(3)
    }
// --- from line 206 ---
    @JvmStatic
    fun invokeWithSum(a: Int, b: Int, callback: Callback) {
        // The sum wraps on Int overflow: Int.MAX_VALUE + 1 passes Int.MIN_VALUE.
        callback.invoke(a + b)
    }

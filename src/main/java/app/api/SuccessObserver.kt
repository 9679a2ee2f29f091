package app.api

/**
 * Success side of a LiveData request: the parsed body posted to the request's data LiveData is
 * handed to [callback]'s onSuccess. [kind] names the request (the callers' R8 selector) and only
 * tags the log line. The callers pass the two arguments in either order.
 */
class SuccessObserver(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
) : (Any?) -> Any? {

    /**
     * This lets callers pass the callback first. Both argument orders build the same observer.
     */
    constructor(callback: Any?, kind: Int) : this(kind, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        android.util.Log.d("SuccessObserver", "kind $kind: $value")
        // ResultCallback types are matched before Function1. A callback of none of these types is
        // skipped, so the value is only logged.
        when (val target = callback) {
            is app.callback.ResultCallback<*> -> (target as app.callback.ResultCallback<Any?>).onSuccess(value)
            is callback.ResultCallback -> target.onSuccess(value)
            is Function1<*, *> -> (target as (Any?) -> Any?).invoke(value)
        }
        return Unit
    }
}

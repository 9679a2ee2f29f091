/*
 * Wraps a one-argument function as a LiveData Observer, so each changed value is passed straight
 * to that function.
 */
package app.observers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Observer<Any?>,
    FunctionAdapter {
    constructor(function: (Any?) -> Any?) : this(0, function)

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode depend only on the wrapped function, so two wrappers of the same
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            getFunctionDelegate() == other.getFunctionDelegate()
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

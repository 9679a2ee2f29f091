/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to the callback and drops
 * its return.
 */
package account.verify

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(@Suppress("unused") private val kind: Int, private val callback: (T) -> Any?) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around one function match
     * when an observer is removed.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}

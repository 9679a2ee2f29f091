/*
 * Adapts a Callback2 into a LiveData Observer whose every change is passed straight to that
 * callback.
 */
package app.textvideo

import androidx.lifecycle.Observer
import app.callback.Callback2

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    @JvmField val type: Int,
    @JvmField val function: Callback2
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equality ignores type: any Observer that is also a FunctionAdapter with the same
        // function delegate counts as equal, and hashCode agrees by hashing that delegate.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

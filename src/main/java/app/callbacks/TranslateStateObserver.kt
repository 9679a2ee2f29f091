/*
 * Turns observed values into translateState updates on the view model. Branch 0 forwards only
 * State.Error values. Every other branch treats the value as a Boolean result and posts success or
 * an error. Because updates go through postValue, observers receive them on the main thread, and
 * rapid posts may collapse into the last one.
 */
package app.callbacks

import androidx.lifecycle.Observer
import com.zhy.http.okhttp.model.State

class TranslateStateObserver(
    private val viewModel: KeypointsViewModel,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                if (t is State.Error) {
                    viewModel.translateState.postValue(t)
                }
            }

            else -> {
                // A null or non-Boolean value throws here.
                val it = t as Boolean
                if (it) {
                    viewModel.translateState.postValue(State.success())
                } else {
                    // The failure posts error code 3 with status -1 and a fixed message.
                    viewModel.translateState.postValue(
                        State.error(3, -1, "Update translation language failed")
                    )
                }
            }
        }
    }
}

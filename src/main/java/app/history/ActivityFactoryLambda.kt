/*
 * Returns the host fragment's activity's default ViewModel factory when invoked; requireActivity
 * throws if the fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

// Lambda adapter: () -> the activity's default ViewModelProvider.Factory
class ActivityFactoryLambda(private val activityHost: QuaveRioHistoryFragment) :
    Function0<ViewModelProvider.Factory?> {
    override fun invoke() = activityHost.requireActivity().defaultViewModelProviderFactory
}

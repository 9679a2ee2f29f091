/*
 * Returns HistoryFragment2's activity's default ViewModel factory each time it is invoked.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class OwnerFactoryLambda(private val fragment: HistoryFragment2) : Function0<ViewModelProvider.Factory?> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

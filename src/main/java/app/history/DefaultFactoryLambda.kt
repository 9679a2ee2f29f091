/*
 * Returns the default ViewModel factory of HistoryFragment2's activity, looked up on each invoke,
 * and throws while detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLambda(private val owner: HistoryFragment2) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}

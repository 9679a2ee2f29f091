/*
 * Looks up the default ViewModel factory of HistoryFragment2's activity at call time, and fails
 * while the fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ViewFactoryLambda(private val owner: HistoryFragment2) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns the host activity's default ViewModel factory for HistoryFragment, and throws if the
 * fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda2(private val owner: HistoryFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}

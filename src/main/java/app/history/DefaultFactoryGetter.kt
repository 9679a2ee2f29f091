/*
 * Supplies, whenever it is invoked, the default ViewModel factory of the activity hosting the
 * given history fragment.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(val host: HistoryFragment2) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = host.requireActivity().defaultViewModelProviderFactory
}

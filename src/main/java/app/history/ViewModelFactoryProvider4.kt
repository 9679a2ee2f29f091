/*
 * Supplies the hosting activity's default ViewModel factory on demand; requireActivity throws if
 * the fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider4(private val fragment: HistoryFragment2) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Supplies the host activity's default ViewModel factory on demand, for activity-scoped ViewModels
 * in the fragment.
 */
package account.verify

import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: PwdCnFragment
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

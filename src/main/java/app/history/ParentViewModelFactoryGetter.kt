/*
 * Supplies the host activity's default ViewModel factory; `requireActivity` throws when the
 * fragment is detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ParentViewModelFactoryGetter(val fragment: RealtimeSttFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Returns the host activity's default view-model factory per call, throwing if the fragment is
 * detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ParentFactoryLookupB(private val fragment: HistoryFragment2) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}

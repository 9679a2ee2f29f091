/*
 * Returns the host activity's default view-model factory on each call, throwing if the fragment is
 * detached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ParentFactoryLookup(private val fragment: SubtitleHistoryFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Supplies the host activity's default ViewModel factory, read from the fragment on each call, so
 * it throws if the fragment is not yet attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val speechTextHistoryFragment: SpeechTextHistoryFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return speechTextHistoryFragment.requireActivity().defaultViewModelProviderFactory
    }
}

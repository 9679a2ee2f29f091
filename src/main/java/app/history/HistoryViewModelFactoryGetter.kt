/*
 * Returns the default ViewModel factory of the activity hosting the text-speech history list
 * fragment on every call; it throws if the fragment is detached.
 */
package app.history

import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment

class HistoryViewModelFactoryGetter(
    private val fragment: TextSpeechHistoryListFragment
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

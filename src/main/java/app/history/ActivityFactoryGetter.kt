/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws once
 * the fragment is detached.
 */
package app.history

class ActivityFactoryGetter(
    private val fragment: HistoryFragment2
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

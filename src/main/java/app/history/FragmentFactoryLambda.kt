/*
 * Gives HistoryFragment2 its activity's default ViewModel factory when invoked; requireActivity
 * throws if the fragment is not attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class FragmentFactoryLambda(private val owner: HistoryFragment2) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns the activity's default factory, not the fragment's own, each time it is invoked while
 * the fragment is attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

// Lambda adapter: () -> ViewModelStoreOwner.getDefaultViewModelProviderFactory()
class ProviderFactoryLambda(private val fragment: QuaveRioHistoryFragment) :
    Function0<ViewModelProvider.Factory?> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

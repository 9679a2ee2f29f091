/*
 * Returns the host activity's default ViewModel provider factory; requireActivity throws if the
 * fragment is detached.
 */
package app.speechtext

import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryLambda(private val fragment: SttPolishFragment) : Function0<ViewModelProvider.Factory> {

	override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Supplies the host activity's default ViewModel factory for view models created by the fragment.
 */
package app.speechtext

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryLambda(
    private val fragment: SttEditContentFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

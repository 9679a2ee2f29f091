/*
 * Returns, on each call, the default ViewModel factory of the activity that hosts the given owner.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter2(private val _owner: HostFragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return _owner.requireActivity().defaultViewModelProviderFactory
    }
}

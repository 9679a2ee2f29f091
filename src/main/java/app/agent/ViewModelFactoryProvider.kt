/*
 * Returns the default ViewModel factory of the host fragment's activity, which must be attached.
 */
package app.agent

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val hostFragment: StoryboardEditDialog) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return hostFragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Gives back the host activity's default ViewModel factory, so ViewModels made through it use the
 * activity's factory; requireActivity throws if the fragment is not attached.
 */
package app.history

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider3(
    private val host: ActivityHostFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return host.requireActivity().defaultViewModelProviderFactory
    }
}

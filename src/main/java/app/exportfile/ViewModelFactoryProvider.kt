/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when the owner provides
 * one, otherwise the default factory of the given SttExportFragment, so a factory is always
 * returned.
 */
package app.exportfile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: SttExportFragment, private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val vmOwner = lazy.value
        val factory = if (vmOwner is HasDefaultViewModelProviderFactory) {
            vmOwner.defaultViewModelProviderFactory
        } else null

        return factory ?: fragment.defaultViewModelProviderFactory
    }
}

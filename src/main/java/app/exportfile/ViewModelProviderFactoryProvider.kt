/*
 * Picks the ViewModel factory for SttExportDialog: the lazily resolved owner's default factory
 * when present, otherwise the dialog's own default factory. Only the owner's type decides which
 * one is used.
 */
package app.exportfile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProviderFactoryProvider(
    private val fragment: SttExportDialog,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = viewModelLazy.value
        val factory = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else null

        return factory ?: fragment.defaultViewModelProviderFactory
    }
}

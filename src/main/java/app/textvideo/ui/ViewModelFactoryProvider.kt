/*
 * Chooses the ViewModel factory when invoked. It uses the lazily resolved owner's default factory
 * if there is one, and otherwise the recreate-scenes dialog's own default factory, so a factory is
 * always returned.
 */
package app.textvideo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(val dialog: RecreateScenesImgDialog, val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        val factory = hasFactory?.defaultViewModelProviderFactory
        return factory ?: dialog.defaultViewModelProviderFactory
    }
}

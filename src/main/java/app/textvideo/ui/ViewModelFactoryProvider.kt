package app.textvideo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Prefers the owner's default factory and falls back to the dialog's own factory when the owner
 * offers none.
 */
class ViewModelFactoryProvider(val dialog: RecreateScenesImgDialog, val fragment: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val obj = fragment.value
        val hasFactory = obj as? HasDefaultViewModelProviderFactory
        val factory = hasFactory?.defaultViewModelProviderFactory
        return factory ?: dialog.defaultViewModelProviderFactory
    }
}

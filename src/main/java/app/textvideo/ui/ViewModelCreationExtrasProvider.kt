/*
 * Supplies creation extras on demand: the lazy owner is resolved when invoked. An owner without a
 * default ViewModel factory gives CreationExtras.Empty instead of its defaults.
 */
package app.textvideo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        val hasExtras = owner as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

package app.textvideo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the owner's default creation extras when it provides them, else Empty.
 */
class ViewModelCreationExtrasProvider(val fragment: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val obj = fragment.value
        val hasExtras = obj as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

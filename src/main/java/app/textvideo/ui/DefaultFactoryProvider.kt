/*
 * Builds the ViewModel factory for the waiting dialog on request, taking it lazily from its owner.
 * If the owner has no default factory, the dialog's own is used.
 */
package app.textvideo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory when it has one, otherwise the fragment's.
class DefaultFactoryProvider(
    val fragment: TextLongVideoWaitingDialog,
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // A failed cast yields null, so the elvis branch below runs.
        val viewModelStoreOwner = owner as? HasDefaultViewModelProviderFactory
        return viewModelStoreOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

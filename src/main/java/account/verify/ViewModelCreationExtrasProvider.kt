/*
 * Returns the default creation extras of the shared owner, or CreationExtras.Empty when the owner
 * does not provide a default factory.
 */
package account.verify

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // Reading value initializes the shared owner lazy if nothing has read it yet.
        val owner = viewModelLazy.value
        val store = owner as? HasDefaultViewModelProviderFactory
        return store?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

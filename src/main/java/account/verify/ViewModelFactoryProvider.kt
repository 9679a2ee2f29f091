/*
 * Returns the shared owner's default ViewModel factory when it offers one, and otherwise falls
 * back to the fragment's own default factory.
 */
package account.verify

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: ResetPwdFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        val store = viewModelLazy.value
        val provider = store as? HasDefaultViewModelProviderFactory
        // The fallback means a factory is returned even when the owner is a plain
        // ViewModelStoreOwner.
        return provider?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}

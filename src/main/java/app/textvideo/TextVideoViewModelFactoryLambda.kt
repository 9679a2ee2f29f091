/*
 * Supplies the ViewModel factory by resolving the lazy owner on invocation: it returns the owner's
 * default factory when the owner provides one, and otherwise the fragment's own default factory.
 */
package app.textvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TextVideoViewModelFactoryLambda(
    private val fragment: TextVideoLongFragment,
    private val viewModelOwnerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelOwnerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}

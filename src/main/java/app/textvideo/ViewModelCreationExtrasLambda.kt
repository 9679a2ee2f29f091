/*
 * Supplies creation extras from the lazily resolved owner: its default extras when it exposes a
 * default factory, otherwise CreationExtras.Empty. Invoking this forces the lazy owner to be
 * created.
 */
package app.textvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(
    private val viewModelOwnerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = viewModelOwnerLazy.value
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        return hasDefault?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

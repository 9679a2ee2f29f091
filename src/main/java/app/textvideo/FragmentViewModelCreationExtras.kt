/*
 * Resolves the lazily held owner and returns its default creation extras when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. A value that is not a
 * ViewModelStoreOwner, including null, throws at the cast.
 */
package app.textvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelCreationExtras(
    val viewModelLazy: Lazy<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any {
        val activity = (viewModelLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        return activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

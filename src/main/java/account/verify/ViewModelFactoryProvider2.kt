/*
 * Invoking this forces the lazy store owner and returns that owner's default ViewModel factory.
 * When the store owner does not provide a default factory, the fragment's own default factory is
 * used instead, so a factory is always returned.
 */
package account.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider2(
    private val owner: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<@kotlin.jvm.JvmSuppressWildcards ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = viewModelLazy.value
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory
        } else {
            null
        }
            ?: owner.defaultViewModelProviderFactory
    }
}

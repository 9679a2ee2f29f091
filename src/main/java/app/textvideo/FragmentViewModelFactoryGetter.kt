/*
 * Picks a ViewModel provider factory: the lazily resolved owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package app.textvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryGetter(
    val fragment: TextVideoShortFragment,
    val viewModelLazy: Lazy<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Reading the lazy value runs its initializer, and a value that is not a
        // ViewModelStoreOwner throws here instead of reaching the fallback.
        val owner = viewModelLazy.value as ViewModelStoreOwner
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultViewModelProviderFactory != null) {
            hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}

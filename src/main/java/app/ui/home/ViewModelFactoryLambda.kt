/*
 * Resolves the ViewModel factory lazily: it takes the owner's default factory when the owner
 * provides one, otherwise CreateFragment's own default factory.
 */
package app.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: CreateFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<Any> {

    override fun invoke(): Any {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?.let { return it as Any }
        return fragment.defaultViewModelProviderFactory as Any
    }
}

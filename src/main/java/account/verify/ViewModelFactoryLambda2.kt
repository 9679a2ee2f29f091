/*
 * Returns the lazily resolved owner's default view-model factory when it has one, otherwise the
 * SafetyVerifyFragment's own default factory.
 */
package account.verify

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda2(private val fragment: SafetyVerifyFragment, private val owner: kotlin.Lazy<*>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

/*
 * Supplies view-model creation extras from a lazily resolved owner, falling back to
 * CreationExtras.Empty when that owner provides no defaults.
 */
package account.verify

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val owner: kotlin.Lazy<*>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

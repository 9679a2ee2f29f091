/*
 * Supplies CreationExtras for a ViewModel lazily. The Lazy owner is resolved only on invoke, and
 * its default extras are used when it has a default factory; otherwise CreationExtras.Empty is
 * used.
 */
package app.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val lambdaOwner: Lazy<ViewModelStoreOwner>) : Function0<Any> {

    override fun invoke(): Any {
        val owner = lambdaOwner.value
        val extras: CreationExtras? = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        return extras as Any
    }
}

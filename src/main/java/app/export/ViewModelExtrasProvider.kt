package app.export

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the owner's default creation extras, or empty extras when it has no default factory. */
class ViewModelExtrasProvider(private val ownerLazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy value here creates the owner on first use.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}

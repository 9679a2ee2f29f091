/*
 * Resolves the dialog's view model factory on each call. It forces the lazy owner first and uses
 * that owner's default factory. When the owner has none, the dialog's own default factory is used
 * instead.
 */
package youtube.summary

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryResolver(
    private val dialog: YoutubeSummaryDialog,
    private val ownerLazy: Lazy<*>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // Prefer the owner's own factory, otherwise fall back to the dialog's
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: dialog.defaultViewModelProviderFactory
    }
}

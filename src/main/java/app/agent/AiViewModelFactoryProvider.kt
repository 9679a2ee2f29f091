/*
 * Each call returns the default ViewModel factory of the activity the dialog is attached to.
 */
package app.agent

import androidx.lifecycle.ViewModelProvider

internal class AiViewModelFactoryProvider(
    private val fragment: StoryboardEditDialog
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}

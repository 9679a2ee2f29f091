/*
 * Supplies the dialog's host activity default view-model factory, looked up again on each invoke.
 */
package app.runnables

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: KeyPointsEditDialog
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

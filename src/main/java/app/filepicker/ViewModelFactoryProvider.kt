/*
 * Supplies the host activity's default ViewModel factory to the viewModel delegate in
 * MediaImportDialog.
 */
package app.filepicker

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val dialog: MediaImportDialog) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return dialog.requireActivity().defaultViewModelProviderFactory
    }
}

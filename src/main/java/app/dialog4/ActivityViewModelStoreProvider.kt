/*
 * Gives the dialog the hosting activity's ViewModel store when index is 0 and its default creation
 * extras for any other index. Together with the factory supplier, this ties the dialog's view
 * model to the activity rather than to the dialog.
 */
package app.dialog4

import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(val dialog: VideoSubLanguageDialog, val index: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                return dialog.requireActivity().viewModelStore
            }
            else -> {
                return dialog.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}

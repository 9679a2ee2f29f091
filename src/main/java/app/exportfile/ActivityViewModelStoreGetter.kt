/*
 * Zero-argument function whose kind picks what it returns from the dialog's host activity: kinds 0
 * and 2 give the ViewModel store, 1 and 3 give the default creation extras, and any other kind
 * gives the fragment itself.
 */
package app.exportfile

import kotlin.jvm.internal.Lambda

internal class ActivityViewModelStoreGetter(
    private val fragment: SttExportDialog,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}

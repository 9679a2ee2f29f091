/*
 * Returns the host activity's ViewModelStore for kind 0 and its default CreationExtras for any
 * other kind; the unchecked cast means T must match the kind.
 */
package app.filepicker

class ViewModelStoreProvider<T>(private val dialog: MediaImportDialog, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            0 -> dialog.requireActivity().viewModelStore
            else -> dialog.requireActivity().defaultViewModelCreationExtras
        } as T
    }
}

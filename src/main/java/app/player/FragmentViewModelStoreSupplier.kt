/*
 * Returns the host activity's ViewModel store when index is 0, and its default creation extras for
 * any other index.
 */
package app.player

class FragmentViewModelStoreSupplier(private val fragment: ActivityBoundFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

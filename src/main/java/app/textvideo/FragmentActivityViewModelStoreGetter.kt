/*
 * Returns the fragment's host activity's ViewModel store or its default creation extras, chosen by
 * kind: 0 or 2 gives the store, and 1 or any other value gives the extras.
 */
package app.textvideo

class FragmentActivityViewModelStoreGetter(
    val fragment: TextVideoFragment,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

/*
 * Returns the host activity's ViewModelStore for type 0 or 2, and its default creation extras for
 * type 1 or any other value, looked up fresh on each invoke.
 */
package app.history

class PageViewModelStoreGetter(
    private val fragment: QuaveRioHistoryFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}

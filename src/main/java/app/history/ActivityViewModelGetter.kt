/*
 * For which values 0, 2, 4, 6, 7, 9, 11, 13, 16 or 18 it returns the host activity's
 * ViewModelStore, and for any other value the activity's default creation extras.
 */
package app.history

class ActivityViewModelGetter(
    private val fragment: HistoryFragment2,
    private val which: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (which) {
            0, 2, 4, 6, 7, 9, 11, 13, 16, 18 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}

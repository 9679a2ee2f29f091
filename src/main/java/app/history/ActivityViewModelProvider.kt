/*
 * Returns the hosting activity's view-model store for kinds 0 and 2, and its default creation
 * extras otherwise.
 */
package app.history

class ActivityViewModelProvider(
    private val fragment: SubtitleRemoveHistoryFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0, 2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

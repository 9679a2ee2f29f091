/*
 * Supplies either the host activity's ViewModelStore (modes 0 and 2) or its default creation
 * extras (any other mode) as a no-argument function.
 */
package youtube.summary

class ActivityStoreProvider2(
    private val fragment: YoutubeHistoryFragment,
    private val mode: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

package app.history

class ActivityViewModelProvider2(
    private val owner: SubtitleHistoryFragment,
    private val kind: Int
) : () -> Any {
    // Even kinds supply the activity's ViewModelStore, odd kinds its default creation extras
    override fun invoke(): Any {
        // Kinds 0 and 2 return the store. Any kind other than 0, 1 or 2 returns the extras.
        return when (this.kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelCreationExtras
        }
    }
}

package app.speechtext

// kind 0 supplies the activity's ViewModelStore, any other kind its default creation extras
class SttSummaryStoreProvider(
    val owner: SummaryEditFragment,
    val kind: Int
) : Function0<Any> {
    /**
     * Uses the activity's store, so this fragment shares the activity-level view model.
     */
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelCreationExtras
    }
}

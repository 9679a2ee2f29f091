package app.runnables

// Supplies the host activity's view-model store (type 0) or its default creation extras.
class ActivityViewModelStoreProvider(
    private val fragment: KeyPointsEditDialog,
    private val type: Int
) : Function0<Any> {

    /**
     * Type 0 yields the activity's store; any other value yields its default creation extras. Both
     * throw when detached.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

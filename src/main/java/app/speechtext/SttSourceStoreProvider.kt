package app.speechtext

// kind 0 supplies the activity's ViewModelStore, any other kind its default creation extras
class SttSourceStoreProvider(
    val owner: SttEditMultiFragment,
    val kind: Int
) : Function0<Any> {
    /**
     * Returning the activity's store makes view models shared with the activity and its other
     * fragments.
     */
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelCreationExtras
    }
}

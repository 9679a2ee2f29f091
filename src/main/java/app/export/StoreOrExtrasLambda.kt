package app.export

/**
 * Kind 0 yields the activity's ViewModelStore, any other kind its default CreationExtras.
 */
private class StoreOrExtrasLambda(
    private val fragment: SttResultExportDialog,
    private val kind: Int
) : Function0<Any> {
    /**
     * Picks the activity's store or its creation extras, so the dialog's ViewModel is shared with
     * its activity.
     */
    public override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

package app.export

/**
 * Lambda for getting the ViewModel provider factory from activity.
 * @param fragment The SttResultExportDialog.
 */
private class ActivityFactoryLambda(private val fragment: SttResultExportDialog) : Function0<Any> {
    /**
     * Uses the activity's default factory, so it pairs with the activity store from
     * StoreOrExtrasLambda.
     */
    public override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

package app.textvideo

/**
 * Supplies the hosting activity's default ViewModel factory.
 */
internal class ActivityViewModelFactory(
    private val fragment: TextVideoBaseFragment<*>,
) : () -> Any? {
    /**
     * Paired with the activity store and extras for activity-scoped ViewModels.
     */
    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}

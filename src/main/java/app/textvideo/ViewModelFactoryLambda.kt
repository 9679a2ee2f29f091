package app.textvideo

// Supplies the activity's default ViewModelProvider factory
class ViewModelFactoryLambda(
    val fragment: TextVideoCreateFragment
) : Function0<Any?> {
    /**
     * Paired with the activity-scoped store so the activity's default factory creates the shared
     * ViewModel.
     */
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

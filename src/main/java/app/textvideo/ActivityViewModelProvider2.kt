package app.textvideo

/**
 * Supplies the hosting activity's ViewModel store (mode 0) or its default
 * creation extras (any other mode).
 */
internal class ActivityViewModelProvider2(
    private val fragment: TextVideoBaseFragment<*>,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            // Scopes ViewModels to the activity so fragments share one instance.
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

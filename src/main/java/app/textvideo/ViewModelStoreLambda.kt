package app.textvideo

// Supplies the activity's ViewModelStore (mode 0) or its default creation extras
class ViewModelStoreLambda(
    val fragment: TextVideoCreateFragment,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Activity-scoped store, so the ViewModel is shared with other fragments of the
                // same activity.
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}

/*
 * Returns, by kind, the activity's ViewModel store, the activity's default creation extras, or for
 * any other kind the fragment itself.
 */
package app.ui.home

class ViewModelStoreLambda(
    private val fragment: CreateFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}

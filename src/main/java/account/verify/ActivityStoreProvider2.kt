/*
 * For mode 0 it returns the host activity's ViewModel store; any other mode returns the activity's
 * default creation extras.
 */
package account.verify

class ActivityStoreProvider2(
    private val fragment: PwdCnFragment,
    val mode: Int
) : (() -> Any) {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

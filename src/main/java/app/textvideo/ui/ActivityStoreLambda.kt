/*
 * Returns the host activity's ViewModelStore for action 0, and its default creation extras for any
 * other action.
 */
package app.textvideo.ui

class ActivityStoreLambda(private val fragment: ShortVideoLoadingDialog, private val action: Int): Function0<Any> {
    override operator fun invoke(): Any {
        return when (action) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

/*
 * Lazily returns the host activity's view-model store when mode is 0, and its default creation
 * extras for any other mode.
 */
package app.speechtext

class SttActivityStoreProvider(val owner: SttEditContentFragment2, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelCreationExtras
        }
    }
}

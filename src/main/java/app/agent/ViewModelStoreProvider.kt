/*
 * For the portrait dialog, returns the activity's view-model store when kind is 0 and its default
 * creation extras for any other kind.
 */
package app.agent

class ViewModelStoreProvider(
    private val fragment: CharacterPortraitDialog,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

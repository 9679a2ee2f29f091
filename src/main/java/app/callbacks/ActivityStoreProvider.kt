/*
 * Returns a value from the fragment's host activity: the ViewModelStore when kind is 0, and the
 * default view-model creation extras for any other kind.
 */
package app.callbacks

internal class ActivityStoreProvider(
    private val owner: RealtimeKeypointsFragment,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelCreationExtras
        }
    }

}

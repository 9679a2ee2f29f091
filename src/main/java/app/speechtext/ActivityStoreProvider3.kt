/*
 * Hands out the host fragment's activity ViewModelStore when kind is 0, and the activity's default
 * creation extras for any other kind.
 */
package app.speechtext

class ActivityStoreProvider3(
    private val host: SttPolishContentFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val localHost = host
            localHost.requireActivity().viewModelStore
        }

        else -> {
            val localHost = host
            localHost.requireActivity().defaultViewModelCreationExtras
        }
    }
}

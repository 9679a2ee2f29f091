/*
 * Returns the hosting activity's ViewModelStore when kind is 0, and its default view-model
 * creation extras for any other kind.
 */
package app.speechtext

class ActivityStoreProvider5(
    private val fragment: MultiSpeakerEditFragment,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

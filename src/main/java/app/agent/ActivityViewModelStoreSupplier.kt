/*
 * One class serves two lambdas, chosen by action; both call requireActivity() only when invoked,
 * so they must run after the SpeakerChooseDialog is attached to its activity.
 */
package app.agent

/** 为 `activityViewModels()` 提供 Activity 的 ViewModelStore（0）或默认 CreationExtras（其它）。 */
internal class ActivityViewModelStoreSupplier(
    private val fragment: SpeakerChooseDialog,
    private val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

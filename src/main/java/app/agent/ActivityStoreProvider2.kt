/*
 * Returns either the host activity's ViewModelStore or its default creation extras on each call,
 * chosen by kind.
 */
package app.agent

class ActivityStoreProvider2(
    val fragment: StoryboardEditDialog2,
    val kind: Int
) : () -> Any?  {
    override fun invoke(): Any? {
        // Kinds 0 and 2 give the store, and 1 or any other value gives the extras. requireActivity
        // throws if the fragment is detached.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

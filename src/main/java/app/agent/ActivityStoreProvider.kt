/*
 * Returns the host activity's ViewModelStore for kinds 0 and 2, and its default creation extras
 * for any other kind.
 */
package app.agent

class ActivityStoreProvider(private val fragment: StoryboardEditDialog, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 2 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}

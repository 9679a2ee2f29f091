/*
 * Gives AgentMaterialLibraryDialog the activity's ViewModelStore when kind is 0, and the
 * activity's default creation extras for any other kind.
 */
package app.agent

class FragmentStoreProvider(
    val fragment: AgentMaterialLibraryDialog,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

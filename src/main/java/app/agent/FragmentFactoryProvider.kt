/*
 * Returns the host activity's default ViewModel factory whenever it is invoked on behalf of
 * AgentMaterialLibraryDialog.
 */
package app.agent

class FragmentFactoryProvider(
    val fragment: AgentMaterialLibraryDialog
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Returns the activity's default view-model factory for the script edit dialog when invoked.
 */
package app.agent

class ScriptEditFactoryProvider(
    private val dialog: ScriptEditDialog
) : () -> Any {

    override fun invoke(): Any {
        return dialog.requireActivity().defaultViewModelProviderFactory
    }
}

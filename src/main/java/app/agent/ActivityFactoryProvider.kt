/*
 * Returns the host activity's default ViewModel factory whenever it is invoked on behalf of
 * StoryboardEditDialog2.
 */
package app.agent

class ActivityFactoryProvider(
    val fragment: StoryboardEditDialog2
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

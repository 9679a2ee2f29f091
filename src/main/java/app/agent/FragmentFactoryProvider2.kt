/*
 * Supplies the hosting activity's default view-model factory for the portrait dialog when invoked.
 */
package app.agent

class FragmentFactoryProvider2(
    private val fragment: CharacterPortraitDialog
) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

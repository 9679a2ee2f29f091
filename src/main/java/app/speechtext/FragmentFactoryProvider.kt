/*
 * Returns the default view-model factory of the fragment's host activity.
 */
package app.speechtext

class FragmentFactoryProvider(val fragment: SpeechTextPolishFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

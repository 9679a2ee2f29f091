/*
 * Lazily returns the fragment's host activity default view-model factory and throws when the
 * fragment is detached.
 */
package app.speechtext

class AiActivityFactoryProvider(val owner: SummaryFragment) : () -> Any? {
    override fun invoke(): Any? {
        return owner.requireActivity().defaultViewModelProviderFactory
    }

}

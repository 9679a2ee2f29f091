/*
 * Lazily returns the fragment's host activity default view-model factory and throws when the
 * fragment is detached.
 */
package app.speechtext

class SttActivityFactoryProvider(val owner: SttEditContentFragment2) : () -> Any? {
    override fun invoke(): Any? {
        return owner.requireActivity().defaultViewModelProviderFactory
    }

}

/*
 * Returns the host fragment's activity default ViewModel provider factory on each call.
 */
package app.speechtext

class ParentViewModelFactory(private val host: SttPolishContentFragment) : Function0<Any> {
    override fun invoke(): Any {
        return host.requireActivity().defaultViewModelProviderFactory
    }
}

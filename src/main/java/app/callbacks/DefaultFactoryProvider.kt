/*
 * Returns the host activity's default ViewModelProvider factory for the given fragment.
 */
package app.callbacks

internal class DefaultFactoryProvider(
    private val owner: RealtimeKeypointsFragment
) : Function0<Any?> {

    override fun invoke(): Any = owner.requireActivity().defaultViewModelProviderFactory

}

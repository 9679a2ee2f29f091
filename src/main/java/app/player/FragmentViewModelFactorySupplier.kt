/*
 * Returns the host activity's default ViewModel factory each time it is invoked.
 */
package app.player

class FragmentViewModelFactorySupplier(private val fragment: ActivityBoundFragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}

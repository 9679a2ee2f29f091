/*
 * Supplies the host activity's default view model provider factory each time it is invoked.
 */
package app.callbacks2

class ActivityViewModelFactorySupplier(val fragment: SpaceFragment) : () -> Any {

    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory

}

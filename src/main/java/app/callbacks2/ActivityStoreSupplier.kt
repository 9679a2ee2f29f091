/*
 * Supplies the host activity's view model store for kind 0, or its default creation extras
 * otherwise.
 */
package app.callbacks2

class ActivityStoreSupplier(val fragment: SpaceFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore

        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }

}

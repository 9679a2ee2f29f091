/*
 * Returns the default ViewModel provider factory of the fragment's host activity when invoked.
 */
package app.textvideo

class FragmentActivityViewModelFactoryGetter(
    val fragment: TextVideoFragment,
) : Function0<Any?> {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}

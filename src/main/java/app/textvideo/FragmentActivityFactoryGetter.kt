/*
 * Returns the host activity's default ViewModel provider factory, and requireActivity throws if
 * the fragment is not attached.
 */
package app.textvideo

class FragmentActivityFactoryGetter(
    val fragment: TextVideoFragment,
) : Function0<Any?> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

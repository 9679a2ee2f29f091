/*
 * Returns the host activity's default ViewModel factory; requireActivity throws while the fragment
 * is detached.
 */
package app.ui.home

class DefaultFactoryLambda(
    private val fragment: CreateFragment
) : Function0<Any> {

    override fun invoke(): Any =
        fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns, by type, the host activity's view-model store (0), its default creation extras (1), or
 * the fragment itself; requireActivity throws when the fragment is detached.
 */
package account.verify

class ViewModelStoreLambda(private val fragment: LoginPwdFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                fragment
            }
        }
    }
}

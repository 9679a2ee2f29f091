/*
 * Gives AlmeVo3Fragment its activity's objects for ViewModel lookup: index 0 yields the
 * ViewModelStore, and any other index yields the default creation extras.
 */
package app.almevo

import kotlin.jvm.internal.Lambda

class Card3ViewModelStoreLambda(
    val fragment: AlmeVo3Fragment,
    val index: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}

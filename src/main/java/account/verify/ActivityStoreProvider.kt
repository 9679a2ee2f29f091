/*
 * Each call returns the host activity's view-model store when kind is 0, and its default creation
 * extras for any other kind.
 */
package account.verify

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(private val fragment: Fragment, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

}

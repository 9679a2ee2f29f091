/*
 * Supplies the activity's view-model store or its default creation extras. Kinds 0 and 2 give the
 * store; every other kind, including negative values, gives the extras.
 */
package account

import com.dratalor.accountui.ui.activity.AccountCenterActivity

internal class CenterStoreLambda(private val activity: AccountCenterActivity, private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

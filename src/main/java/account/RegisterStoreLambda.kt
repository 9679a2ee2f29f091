/*
 * Gives the register activity's store or creation extras to view-model lookups. Kinds 0, 2, 4 and
 * 6 return viewModelStore; every other value, such as 1, 7, 8 or -1, returns
 * defaultViewModelCreationExtras.
 */
package account

import com.dratalor.accountui.ui.activity.AccountRegisterActivity

internal class RegisterStoreLambda(private val activity: AccountRegisterActivity, private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

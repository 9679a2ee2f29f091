package account

import com.dratalor.accountui.ui.activity.AccountRegisterActivity

/**
 * Even kinds return the view model store and odd kinds return the default creation extras; any
 * kind above six falls to the extras branch.
 */
internal class RegisterStoreLambda(private val activity: AccountRegisterActivity, private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.getViewModelStore()
            1 -> activity.getDefaultViewModelCreationExtras()
            2 -> activity.getViewModelStore()
            3 -> activity.getDefaultViewModelCreationExtras()
            4 -> activity.getViewModelStore()
            5 -> activity.getDefaultViewModelCreationExtras()
            6 -> activity.getViewModelStore()
            else -> activity.getDefaultViewModelCreationExtras()
        }
    }
}

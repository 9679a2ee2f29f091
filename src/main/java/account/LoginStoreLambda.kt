/*
 * Returns the login activity's view-model store for kind 0, and its default creation extras for
 * any other kind value.
 */
package account

import com.dratalor.accountui.ui.activity.AccountLoginActivity

internal class LoginStoreLambda(private val activity: AccountLoginActivity, private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

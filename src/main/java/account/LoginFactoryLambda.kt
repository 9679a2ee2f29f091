/*
 * A no-argument function that returns the login activity's default view-model provider factory
 * each time it is called.
 */
package account

import com.dratalor.accountui.ui.activity.AccountLoginActivity

internal class LoginFactoryLambda(private val activity: AccountLoginActivity) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}

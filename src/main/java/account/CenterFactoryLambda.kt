/*
 * A no-argument function that returns the account center activity's default view-model provider
 * factory each time it is called.
 */
package account

import com.dratalor.accountui.ui.activity.AccountCenterActivity

internal class CenterFactoryLambda(private val activity: AccountCenterActivity) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}

package account

import com.dratalor.accountui.ui.activity.AccountRegisterActivity

/**
 * A no-argument function that returns the register activity's default view-model provider factory
 * each time it is called.
 */
internal class RegisterFactoryLambdaThree(private val activity: AccountRegisterActivity) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}

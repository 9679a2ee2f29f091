/*
 * Adapts two one-key bind callbacks to one two-argument function. A private mode, fixed by
 * whichever public constructor is used, decides who receives the user id, token and parameters:
 * the activity, or a lazily created BindViewModel.
 */
package account

import androidx.lifecycle.ViewModelLazy
import app.account2.BindViewModel
import com.dratalor.accountui.ui.activity.AccountCenterActivity

internal class CenterParamsHandler private constructor(
    private val mode: Int,
    private val target: Any,
    private val mUserId: String,
    private val mToken: String,
) : (Any?, Any?) -> Any? {

    constructor(activity: AccountCenterActivity, mUserId: String, mToken: String) : this(0, activity, mUserId, mToken)

    constructor(mUserId: String, mToken: String, viewModel: ViewModelLazy<BindViewModel>) : this(1, viewModel, mUserId, mToken)

    // Mode 0 hands the result to the activity, mode 1 passes the parameters to the bind view model.
    override fun invoke(rawKey: Any?, rawParams: Any?): Any? {
        val key = rawKey as String?
        val params = rawParams as Map<String, String>
        return when (mode) {
            0 -> AccountCenterActivity.requestOneKeyBind(target as AccountCenterActivity, mUserId, mToken, key,
                    params)
            else -> {
                (target as ViewModelLazy<BindViewModel>).value.bindPhoneOneKey(mUserId, mToken, params, false)
                // Mode 1 ignores key and yields Unit so that both branches give the function a
                // value; reading value creates the view model on first access.
                Unit
            }
        }
    }
}

/*
 * Runs a deferred login step for OtherLoginBottomSheet, chosen by the action code. Code 0 only
 * dismisses the sheet. Codes 1, 2 and 3 and any other value first record consent in
 * OneKeyBindHelper.loginFlag and refresh the checkbox. They then start a login through
 * QqLoginManager, DingTalkLoginManager, WXResultHandler or the sheet's own startLogin.
 */
package account.verify

import account.bind.OneKeyBindHelper
import login2.DingTalkLoginManager
import login2.LoginCallbackAdapter
import login2.QQLoginManager as QqLoginManager
import login2.WXResultHandler

class LoginActionCallback(
    private val fragment: OtherLoginBottomSheet,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> fragment.dismissAllowingStateLoss()
            1 -> {
                // Setting the shared flag before syncCheckBox makes the sheet's checkbox show as
                // ticked, so later taps pass isPolicyChecked.
                OneKeyBindHelper.loginFlag = true
                fragment.syncCheckBox()
                // activity is null once the fragment is detached, and then no login starts.
                fragment.activity?.let {
                    LoginCallbackAdapter.startLogin(
                        QqLoginManager.instance,
                        it
                    )
                }
            }

            2 -> {
                OneKeyBindHelper.loginFlag = true
                fragment.syncCheckBox()
                fragment.activity?.let {
                    LoginCallbackAdapter.startLogin(
                        DingTalkLoginManager.instance,
                        it
                    )
                }
            }

            3 -> {
                OneKeyBindHelper.loginFlag = true
                fragment.syncCheckBox()
                fragment.activity?.let {
                    LoginCallbackAdapter.startLogin(
                        WXResultHandler.instance,
                        it
                    )
                }
            }

            else -> {
                OneKeyBindHelper.loginFlag = true
                fragment.syncCheckBox()
                fragment.startLogin()
            }
        }
    }
}

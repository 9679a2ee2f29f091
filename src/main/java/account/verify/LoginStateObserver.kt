/*
 * Reacts to values from the password-less login fragment's observed streams, with action choosing
 * the handler. Action 0 and any unlisted value treat the input as a request State and drive the
 * host's loading dialog and error handling. Action 1 reacts to a code being sent, and 2 renders
 * the resend countdown. The input type is fixed by action, and a value of another type makes the
 * cast throw. Every branch returns Unit.
 */
package account.verify

import com.pelnemex.mvvmframework.BaseFragment2
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.BaseAccountActivity
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import appstate.AppStateHelper as AccountConfig
import app.account3.BinderType
import app.account3.ErrorHandler
import login.AccountAnalytics

class LoginStateObserver(val fragment: LoginLessPwdFragment, val action: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                val loginState = p1 as State
                val loginActivity: BaseAccountActivity<*>? = fragment.activity as? AccountLoginActivity
                // Action 0 does nothing unless the host is an AccountLoginActivity. Errors go to
                // ErrorHandler with that activity and BinderType.LOGIN.
                if (loginActivity != null) {
                    if (loginState is State.Loading) {
                        loginActivity.showLoadingDialog("", false)
                    } else if (loginState is State.Error) {
                        loginActivity.hideLoadingDialog()
                        ErrorHandler.handle(loginActivity, loginState, BinderType.LOGIN)
                    } else {
                        loginActivity.hideLoadingDialog()
                    }
                }
            }
            1 -> {
                // Confirms the sent code, starts the countdown on the captcha view model and moves
                // the keyboard to the code field.
                ToastUtil.show(AccountConfig.getContext(), R.string.account_bind_captcha_success)
                fragment.getCaptchaViewModel.startCountdown()
                fragment.showKeyboard(fragment.viewBinding.etCaptcha)
            }
            2 -> {
                // Remaining seconds of the captcha countdown; negative once it has finished
                val seconds = p1 as Int
                // For example, 30 shows "30s" and stays unclickable, and 0 shows "0s" and is still
                // locked. Only -1 or below restores the get label and clickability.
                fragment.viewBinding.tvCaptchaGet.isClickable = seconds < 0
                fragment.viewBinding.tvCaptchaGet.text =
                    if (seconds < 0) fragment.getString(R.string.account_get) else "${seconds}s"
            }
            else -> {
                val loginState = p1 as State
                val loginActivity: BaseAccountActivity<*>? = fragment.activity as? AccountLoginActivity
                // Unlike action 0, this branch runs without an AccountLoginActivity host. Dialog
                // calls are skipped by safe calls, but error handling with the app context and the
                // report still run.
                if (loginState is State.Loading) {
                    loginActivity?.showLoadingDialog("", false)
                } else if (loginState is State.Error) {
                    loginActivity?.hideLoadingDialog()
                    ErrorHandler.handle(AccountConfig.getContext(), loginState)
                    val pageName = fragment.currentPageName()
                    // Only status 11080 also sends a login-failure report, carrying the
                    // verificationlimit_error reason, the status and the error message.
                    if (loginState.status == 11080) {
                        AccountAnalytics.reportLoginFailure(
                            pageName,
                            "verificationlimit_error",
                            loginState.status.toString(),
                            loginState.errorMessage
                        )
                    }
                } else {
                    loginActivity?.hideLoadingDialog()
                }
            }
        }
        return Unit
    }
}

/*
 * Handles clicks on the password-login screen, with the behaviour fixed by the mode given at
 * construction: go back, open password reset, toggle password visibility, or validate and submit a
 * login. The submit path reads the account and password from the fragment's binding and checks
 * them in a fixed order. Each failed check shows a toast and stops there. Only when every check
 * passes does it call the fragment's view model.
 */
package account.verify

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.agent.util.ColorUtils2
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.melvovan.reccloud.R
import ranges.DialogHelper
import viewutil.CloseableUtils
import account.analytics.Logger2

class LoginPwdClickListener(
    private val fragment: PwdCnFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val parentActivity = fragment.activity
                // Back navigation only happens inside AccountLoginActivity; with any other host,
                // the click does nothing.
                if (parentActivity is AccountLoginActivity) {
                    val fragmentHelper = parentActivity.fragmentHelper
                    fragmentHelper.navigateBack(fragmentHelper.previousFragment)
                }
            }

            1 -> fragment.startActivity(
                Intent(
                    fragment.activity,
                    AccountResetPwdActivity::class.java
                )
            )

            2 -> {
                // The selected flag is the negation of the check made before the toggle, so it
                // matches the state the field switches to below.
                fragment.binding.ivSetPwdIcon.setSelected(!CloseableUtils.isTextVisible(fragment.binding.etPassword))
                if (CloseableUtils.isTextVisible(fragment.binding.etPassword)) {
                    CloseableUtils.hideText(fragment.binding.etPassword)
                } else {
                    CloseableUtils.showText(fragment.binding.etPassword)
                }
            }

            else -> if (!DialogHelper.isFastClick()) {
                // Fast repeated clicks skip this whole block and show no message.
                val account = fragment.binding.etAccount.text.toString()
                val password = fragment.binding.etPassword.text.toString()
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_account_empty)
                } else if (ColorUtils2.isPhoneNumber(account) || StringUtil.isEmail(account)) {
                    // Reached only when the account is non-empty and passes either the
                    // phone-number check or the email check.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showSafe(fragment.context, R.string.account_password_empty)
                    } else if (password.length < 6 || password.length > 20) {
                        // The accepted length is 6 to 20 characters inclusive; for example, 5 or
                        // 21 characters lead here.
                        ToastUtil.showSafe(fragment.context, R.string.account__password_invalid)
                    } else if (!NetWorkUtil.isConnectNet(fragment.activity)) {
                        ToastUtil.show(fragment.activity, R.string.account_not_net)
                        // The failure is logged under the tag phonepassword when the account looks
                        // like a phone number, and emailpassword otherwise.
                        Logger2.logNetError(
                            "PwdCNFragment",
                            if (ColorUtils2.isPhoneNumber(fragment.binding.etAccount.text.toString())) "phonepassword" else "emailpassword"
                        )
                    } else {
                        fragment.viewModel.loginWithPassword(account, password)
                    }
                } else {
                    // The account is non-empty but is neither a phone number nor an email.
                    ToastUtil.showSafe(fragment.context, R.string.account_account_illegal)
                }
            }
        }
    }
}

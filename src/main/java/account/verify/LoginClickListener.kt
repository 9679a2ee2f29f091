/*
 * Handles the clicks of the password-less login fragment, with action choosing the button: 0
 * switches the host login activity's fragment, 1 requests a verification code, and any other value
 * submits the account and code to log in. Each path reads etAccount, plus etCaptcha for login, and
 * validates in order, stopping at the first failure with a toast. The fragment's phoneLogin flag
 * decides whether input must be a phone number or may also be an email. That choice routes the
 * click to SMS or email codes and to phone or email login. Login outcomes go to the loginState and
 * loginErrorState passed from the fragment's login view model.
 */
package account.verify

import com.pelnemex.mvvmframework.BaseFragment2
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.agent.util.ColorUtils2
import appstate.AppStateHelper
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.melvovan.reccloud.R
import ranges.DialogHelper
import account.analytics.Logger2
import app.registry.UserTokenMigrator
import app.account2.VerificationViewModel

class LoginClickListener(val fragment: LoginLessPwdFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // This branch does nothing unless the fragment is hosted by AccountLoginActivity.
                if (fragment.activity is AccountLoginActivity) {
                    (fragment.activity as? AccountLoginActivity)?.fragmentHelper?.showFragment(true, true)
                }
            }
            1 -> {
                // A click flagged by DialogHelper.isFastClick() is dropped before any code is
                // requested.
                if (DialogHelper.isFastClick()) {
                    return
                }
                if (fragment.phoneLogin) {
                    val account = fragment.viewBinding.etAccount.text.toString()
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_phone_empty)
                        return
                    }
                    if (ColorUtils2.isValidPhone(account).not()) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_phone_illegal)
                        return
                    }
                    // When appTypeName is null or blank, the SMS code is requested at once.
                    // Otherwise the account is kept in pendingAccount and AccountCaptchaActivity
                    // is launched through captchaLauncher instead of sending a code here.
                    val businessType = AppStateHelper.appTypeName
                    if (businessType.isNullOrBlank()) {
                        fragment.getCaptchaViewModel.sendSmsCode(account)
                    } else {
                        fragment.pendingAccount = account
                        fragment.captchaLauncher.launch(
                            Intent(fragment.requireContext(), AccountCaptchaActivity::class.java)
                        )
                    }
                } else {
                    val account = fragment.viewBinding.etAccount.text.toString()
                    // -2 shows the illegal-account toast, -1 shows the empty-account toast and 1
                    // continues. Any other result matches no branch, so the click has no visible
                    // effect.
                    val accountCheck: Int = VerificationViewModel.validateAccount(account)
                    when (accountCheck) {
                        -2 -> ToastUtil.showSafe(fragment.getContext(), R.string.account_account_illegal)
                        -1 -> ToastUtil.showSafe(fragment.getContext(), R.string.account_account_empty)
                        1 -> {
                            // The network is checked only after validateAccount returns 1, so
                            // invalid input is reported first.
                            if (!NetWorkUtil.isConnectNet(fragment.getContext())) {
                                ToastUtil.show(fragment.getContext(), R.string.account_not_net)
                                return
                            }
                            // 手机号，发送验证码
                            if (ColorUtils2.isValidPhone(account)) {
                                // A valid phone number follows the same appTypeName routing as
                                // phone mode.
                                val businessType = AppStateHelper.appTypeName
                                if (businessType.isNullOrBlank()) {
                                    fragment.getCaptchaViewModel.sendSmsCode(account)
                                } else {
                                    fragment.pendingAccount = account
                                    fragment.captchaLauncher.launch(
                                        Intent(fragment.requireContext(), AccountCaptchaActivity::class.java)
                                    )
                                }
                            } else {
                                // Input that validateAccount accepts but that is not a valid phone
                                // number is sent an email code.
                                fragment.getCaptchaViewModel.sendEmailCode(account)
                            }
                        }
                    }
                }
            }
            else -> {
                if (DialogHelper.isFastClick()) {
                    return
                }
                // Phone mode checks, in order, that the account is not empty, the phone format,
                // that the code is not empty, the code format and the network. A missing network
                // also logs a net error with the current page name.
                if (fragment.phoneLogin) {
                    val account = fragment.viewBinding.etAccount.text.toString()
                    val captcha = fragment.viewBinding.etCaptcha.text.toString()
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_phone_empty)
                    } else if (ColorUtils2.isValidPhone(account).not()) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_phone_illegal)
                    } else if (TextUtils.isEmpty(captcha)) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_captcha_empty)
                    } else if (StringUtil.isValidCaptcha(captcha).not()) {
                        ToastUtil.showSafe(fragment.getContext(), R.string.account_captcha_error)
                    } else if (!NetWorkUtil.isConnectNet(fragment.activity)) {
                        ToastUtil.show(fragment.activity, R.string.account_not_net)
                        Logger2.logNetError("PwdLessCnFragment", fragment.currentPageName())
                    } else {
                        // loginMethod and account are set before the request starts, so they
                        // already describe this attempt when it reports back through loginState or
                        // loginErrorState.
                        fragment.loginViewModel.loginMethod = "verificationcode"
                        fragment.loginViewModel.account = account
                        UserTokenMigrator.getUserRequestF().loginByPhone(
                            account,
                            captcha,
                            null,
                            fragment.loginViewModel.loginState,
                            fragment.loginViewModel.loginErrorState
                        )
                    }
                } else {
                    val email = fragment.viewBinding.etAccount.text.toString()
                    val captcha = fragment.viewBinding.etCaptcha.text.toString()
                    // Mixed mode reuses validateAccount on the typed text. A valid phone number
                    // then logs in by phone with method verificationcode, and anything else logs
                    // in by email with method emailpassword. Both calls pass the etCaptcha text as
                    // the second argument.
                    val accountCheck: Int = VerificationViewModel.validateAccount(email)
                    when (accountCheck) {
                        -2 -> ToastUtil.showSafe(fragment.getContext(), R.string.account_account_illegal)
                        -1 -> ToastUtil.showSafe(fragment.getContext(), R.string.account_account_empty)
                        1 -> {
                            // A missing network toasts and logs a net error only after the account
                            // has passed validateAccount.
                            if (!NetWorkUtil.isConnectNet(fragment.activity)) {
                                ToastUtil.show(fragment.activity, R.string.account_not_net)
                                Logger2.logNetError("PwdLessCnFragment", fragment.currentPageName())
                                return
                            }
                            if (ColorUtils2.isValidPhone(email)) {
                                fragment.loginViewModel.loginMethod = "verificationcode"
                                fragment.loginViewModel.account = email
                                UserTokenMigrator.getUserRequestF().loginByPhone(
                                    email, captcha, null,
                                    fragment.loginViewModel.loginState,
                                    fragment.loginViewModel.loginErrorState
                                )
                            } else {
                                fragment.loginViewModel.loginMethod = "emailpassword"
                                fragment.loginViewModel.account = email
                                UserTokenMigrator.getUserRequestF().loginByEmail(
                                    email, captcha, null,
                                    fragment.loginViewModel.loginState,
                                    fragment.loginViewModel.loginErrorState
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

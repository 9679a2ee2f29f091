/*
 * Handles two click actions of the captcha verify screen, chosen by mode: 0 sends a verification
 * code, and any other value submits the account and captcha for verification. Both paths read the
 * account from etAccount and branch on phoneLogin. When it is true, the input may be a phone
 * number or an email; when it is false, it must be an email. Negative validation codes map to
 * toasts, and a network check comes before any request.
 */
package account.verify

import android.content.Intent
import android.view.View
import app.registry.UserTokenMigrator
import app.account2.EmailCaptchaViewModel
import app.account2.VerificationViewModel
import app.callback.StringUtils2
import appstate.AppStateHelper
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.melvovan.reccloud.R
import ranges.DialogHelper
import account.analytics.Logger2

class ResetVerifyClickListener(
    val fragment: CaptchaVerifyFragment,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val clickMode = mode
        if (clickMode == 0) {
            if (fragment.phoneLogin) {
                val account = fragment.viewBinding.etAccount.text.toString()
                // validateAccount yields -2 for malformed, -1 for empty and 1 for valid; any other
                // value matches no branch, so nothing happens.
                val result: Int = VerificationViewModel.validateAccount(account)
                when (result) {
                    -2 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_account_illegal)
                    }

                    -1 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_account_empty)
                    }

                    1 -> {
                        if (NetWorkUtil.isConnectNet(fragment.context)) {
                            // A valid account that is not a phone number is treated as an email
                            // and gets an email code.
                            if (StringUtils2.isPhone(account)) {
                                // With a configured value the captcha page is opened before sending the code
                                if (!AppStateHelper.appTypeName.isNullOrBlank()) {
                                    // Instead of sending an SMS here, the account is kept in
                                    // fragment.token and the captcha activity is opened through
                                    // resultLauncher.
                                    fragment.token = account
                                    val mIntent = Intent(
                                        fragment.requireContext(),
                                        AccountCaptchaActivity::class.java
                                    )
                                    fragment.resultLauncher.launch(mIntent)
                                } else {
                                    fragment.getVerifyViewModel.sendSmsCode(account)
                                }
                            } else {
                                fragment.getVerifyViewModel.sendEmailCode(account)
                            }
                        } else {
                            ToastUtil.show(fragment.context, R.string.account_not_net)
                        }
                    }
                }
                return
            } else {
                val account = fragment.viewBinding.etAccount.text.toString()
                val result: Int = VerificationViewModel.validateEmail(account)
                when (result) {
                    -2 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_email_illegal)
                    }

                    -1 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_email_empty)
                    }

                    1 -> {
                        if (NetWorkUtil.isConnectNet(fragment.context)) {
                            fragment.getVerifyViewModel.sendEmailCode(account)
                        } else {
                            ToastUtil.show(fragment.context, R.string.account_not_net)
                        }
                    }
                }
                return
            }
        } else {
            // The throttle check runs before any field is read, so a rapid repeat tap only shows
            // the too-fast toast.
            if (DialogHelper.isRequestTooFast(fragment.context)) {
                ToastUtil.showSafe(fragment.context, R.string.account__request_too_fast)
                return
            }
            // verifyApi is fetched before validation, even on paths that end in a toast.
            val verifyApi = UserTokenMigrator.getUserRequestF()
            if (fragment.phoneLogin) {
                val account = fragment.viewBinding.etAccount.text.toString()
                val captcha = fragment.viewBinding.etCaptcha.text.toString()
                // Send mode acts only on a result of exactly 1, but here every result outside -4
                // to -1 goes on to the request.
                val result: Int = EmailCaptchaViewModel.validatePhoneCaptcha(account, captcha)
                when (result) {
                    -4 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_captcha_error)
                    }

                    -3 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_captcha_empty)
                    }

                    -2 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_account_illegal)
                    }

                    -1 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_account_empty)
                    }

                    else -> {
                        if (NetWorkUtil.isConnectNet(fragment.context)) {
                            if (StringUtils2.isPhone(account)) {
                                val sendViewModel = fragment.getSendViewModel
                                // lastAction is recorded before the login call and marks phone or
                                // email by the account's format; the same view model's emailState
                                // and captchaState are passed along.
                                sendViewModel.lastAction = "phoneVerify"
                                verifyApi.loginByPhone(account, captcha, null, sendViewModel.emailState, sendViewModel.captchaState)
                            } else {
                                val sendViewModel = fragment.getSendViewModel
                                sendViewModel.lastAction = "emailVerify"
                                verifyApi.loginByEmail(account, captcha, null, sendViewModel.emailState, sendViewModel.captchaState)
                            }
                        } else {
                            ToastUtil.show(fragment.context, R.string.account_not_net)
                            // A network failure is also logged. The action name differs between
                            // the phone-login path and the email-only path.
                            Logger2.logNetError("ResetCaptchaVerifyFragment", "accountReset")
                        }
                    }
                }
                return
            } else {
                val account = fragment.viewBinding.etAccount.text.toString()
                val captcha = fragment.viewBinding.etCaptcha.text.toString()
                // The email-only path accepts only email accounts, so it always records
                // emailVerify and calls loginByEmail.
                val result: Int = EmailCaptchaViewModel.validateEmailCaptcha(account, captcha)
                when (result) {
                    -4 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_captcha_error)
                    }

                    -3 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_captcha_empty)
                    }

                    -2 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_email_illegal)
                    }

                    -1 -> {
                        ToastUtil.showSafe(fragment.context, R.string.account_email_empty)
                    }

                    else -> {
                        if (NetWorkUtil.isConnectNet(fragment.context)) {
                            val sendViewModel = fragment.getSendViewModel
                            sendViewModel.lastAction = "emailVerify"
                            verifyApi.loginByEmail(account, captcha, null, sendViewModel.emailState, sendViewModel.captchaState)
                        } else {
                            ToastUtil.show(fragment.context, R.string.account_not_net)
                            Logger2.logNetError("ResetCaptchaVerifyFragment", "emailReset")
                        }
                    }
                }
                return
            }
        }
    }
}

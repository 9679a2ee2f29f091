/*
 * Handles clicks on the password-login screen according to the type fixed at construction. Types 0
 * and 1 start a third-party login from the host activity, 2 opens the password reset activity, and
 * 3 validates the typed account and password and, when the device is online, passes them to the
 * fragment's login view model. Any other value toggles password visibility. Types 0 to 3 first
 * ignore repeated taps through DialogHelper.isFastClick, and validation stops at the first failing
 * check with a single toast.
 */
package account.verify

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.agent.util.ColorUtils2
import account.analytics.Logger2
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.melvovan.reccloud.R
import viewutil.CloseableUtils
import login2.FacebookLoginManager
import login2.GoogleLoginManager
import ranges.DialogHelper

class PwdClickListener(private val fragment: LoginPwdFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val context = v!!.context
                if (!DialogHelper.isFastClick(context)) {
                    // activity?.let skips the login when the fragment has no host activity.
                    fragment.activity?.let {
                        GoogleLoginManager.instance.startLogin(it)
                    }
                }
            }

            1 -> {
                val context = v!!.context
                if (!DialogHelper.isFastClick(context)) {
                    fragment.activity?.let {
                        FacebookLoginManager.instance.startLogin(it)
                    }
                }
            }

            2 -> {
                if (!DialogHelper.isFastClick()) {
                    fragment.activity.let {
                        fragment.startActivity(
                            Intent(
                                it,
                                AccountResetPwdActivity::class.java
                            )
                        )
                    }
                }
            }

            3 -> {
                if (!DialogHelper.isFastClick()) {
                    // Both fields are read as raw text without trimming, so spaces count toward
                    // the password length.
                    val account: String = fragment.viewBinding.etAccount.text.toString()
                    val password: String = fragment.viewBinding.etPassword.text.toString()
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showSafe(
                            fragment.context,
                            R.string.account_email_empty
                        )
                        return
                    } else if (!StringUtil.isEmail(account)) {
                        ToastUtil.showSafe(
                            fragment.context,
                            R.string.account_email_illegal
                        )
                        return
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.showSafe(
                            fragment.context,
                            R.string.account_password_empty
                        )
                        return
                    } else if (password.length < 6 || password.length > 20) {
                        ToastUtil.showSafe(
                            fragment.context,
                            R.string.account__password_invalid
                        )
                        return
                    } else {
                        // When offline, a toast is shown and a network error is logged, and no
                        // login request is sent.
                        if (!NetWorkUtil.isConnectNet(fragment.activity)) {
                            ToastUtil.show(
                                fragment.activity,
                                R.string.account_not_net
                            )
                            // The log label is phonepassword when the account text matches
                            // isMainlandPhoneNumber, otherwise emailpassword.
                            Logger2.logNetError(
                                "PwdFragment",
                                if (ColorUtils2.isMainlandPhoneNumber(fragment.viewBinding.etAccount.text.toString()))
                                    "phonepassword" else "emailpassword"
                            )
                        } else {
                            // Reached only when every check has passed and the network is
                            // connected.
                            fragment.loginViewModel.loginWithPassword(account, password)
                        }
                    }
                }
            }

            else -> {
                // The icon's selected state is set to the visibility the field will have after the
                // toggle below, so selected means the password is shown.
                fragment.viewBinding.ivSetPwdIcon.isSelected =
                    !CloseableUtils.isTextVisible(fragment.viewBinding.etPassword)
                if (CloseableUtils.isTextVisible(fragment.viewBinding.etPassword)) {
                    CloseableUtils.hideText(fragment.viewBinding.etPassword)
                } else {
                    CloseableUtils.showText(fragment.viewBinding.etPassword)
                }
            }
        }
    }
}

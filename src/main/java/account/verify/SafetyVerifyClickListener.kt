/*
 * Handles two buttons on the safety verification screen according to the mode. Mode 0 requests a
 * verification code; any other mode validates the entered code and submits it. A code request
 * needs a network connection and then branches on isDomestic: domestic accounts either open
 * AccountCaptchaActivity through the fragment's launcher or get an SMS code, and others get an
 * email code. A submission checks the request rate, emptiness, format and network in that order,
 * then runs SendCaptchaRunnable on the short thread pool.
 */
package account.verify

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.account2.SendCaptchaRunnable
import app.callback.StringUtils2
import appstate.AppStateHelper
import com.pelnemex.common.StringUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.melvovan.reccloud.R
import ranges.DialogHelper

class SafetyVerifyClickListener(
    private val fragment: SafetyVerifyFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // When DialogHelper.isFastClick reports true, the click is ignored and no message is
            // shown.
            0 -> if (!DialogHelper.isFastClick()) {
                if (!NetWorkUtil.isConnectNet(fragment.context)) {
                    ToastUtil.show(fragment.context, R.string.account_not_net)
                } else if (fragment.isDomestic) {
                    val appTypeName = AppStateHelper.appTypeName
                    // A non-null, non-empty app type name routes through the captcha activity; a
                    // null or empty one sends the SMS code directly.
                    if (appTypeName != null && !StringUtils2.isEmpty(appTypeName)) {
                        fragment.launcher.launch(
                            Intent(
                                fragment.requireContext(),
                                AccountCaptchaActivity::class.java
                            )
                        )
                    } else {
                        fragment.getCaptchaViewModel.sendSmsCode(fragment.account)
                    }
                } else {
                    // Outside the domestic branch, the code is requested by email.
                    fragment.getCaptchaViewModel.sendEmailCode(fragment.account)
                }
            }

            else -> if (DialogHelper.isRequestTooFast(fragment.context)) {
                // Unlike mode 0, a request made too quickly here shows a toast rather than being
                // dropped silently.
                ToastUtil.showSafe(fragment.context, R.string.account__request_too_fast)
            } else {
                // The checks below stop at the first failure, so an empty code is reported before
                // a malformed one, and both before a missing network.
                val captcha = fragment.viewBinding.etCaptcha.text.toString()
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_captcha_empty)
                } else if (!StringUtil.isValidCaptcha(captcha)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_captcha_error)
                } else if (!NetWorkUtil.isConnectNet(fragment.context)) {
                    ToastUtil.show(fragment.context, R.string.account_not_net)
                } else if (fragment.isDomestic) {
                    // The work runs on the short thread pool; the two branches differ only in the
                    // last argument, 0 for domestic and 1 otherwise.
                    ThreadManager.getShortPool().execute(
                        SendCaptchaRunnable(
                            fragment.viewModel,
                            fragment.account,
                            fragment.token,
                            fragment.userId,
                            captcha,
                            fragment.scene,
                            0
                        )
                    )
                } else {
                    ThreadManager.getShortPool().execute(
                        SendCaptchaRunnable(
                            fragment.viewModel,
                            fragment.account,
                            fragment.token,
                            fragment.userId,
                            captcha,
                            fragment.scene,
                            1
                        )
                    )
                }
            }
        }
    }
}

/*
 * Turns a back press into the closing step of one of several screens, picked by an integer kind
 * fixed when the callback is built. The callback is enabled from creation, so once added to an
 * activity's back dispatcher it replaces the default back behaviour. The host activity must be the
 * class that the kind's branch casts to, or the cast throws ClassCastException. Most branches
 * close the screen through its own finish method, while the login, phone, register and fallback
 * branches close it only while the screen's close icon is visible.
 */
package com.pelnemex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import billing.BillingManager
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import com.dratalor.accountui.ui.activity.AccountRegisterActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity
import com.dratalor.accountui.ui.activity.AccountWechatHomeActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoImagePreviewActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity
import app.util.ToastUtils

/**
 * actionType and activity must match: for example kind 7 needs an AccountCaptchaActivity and kind
 * 13 an AccountResetPwdActivity.
 */
class BackPressCallback(val activity: AppCompatActivity, val actionType: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Any kind without its own branch, such as 1, 2, 4, 5, a negative value or anything above
        // 14, reaches the else branch and is cast to AccountWechatHomeActivity.
        when (actionType) {
            0 -> {
                (activity as AccountPolicyActivity).finishWithAnimation()
            }
            // kinds 1, 2, 4, 5 (ToolsChatDemoActivity, AIVideoActivity, AIVideoPreviewActivity,
            // PayPalH5Activity): no caller constructs them; branches moved to
            // BackPressCallbackUnusedKinds.kt
            3 -> {
                (activity as AIVideoImagePreviewActivity).finish()
            }
            6 -> {
                // 账号绑定页返回
                (activity as AccountBinderActivity).finishActivity()
            }
            7 -> {
                (activity as AccountCaptchaActivity).apply {
                    // The result is set before finish() so the calling screen receives
                    // RESULT_CANCELED along with extra_captcha_ret set to 2.
                    val resultIntent = Intent()
                    resultIntent.putExtra("extra_captcha_ret", 2)
                    this.setResult(Activity.RESULT_CANCELED, resultIntent)
                    this.finish()
                }
            }
            8 -> {
                (activity as AccountCenterActivity).finishWithAnimation()
            }
            9 -> {
                (activity as AccountCountryAreaActivity).finishWithAnimation()
            }
            10 -> {
                (activity as AccountLoginActivity).apply {
                    // With the icon hidden nothing runs, but this enabled callback still consumes
                    // the press, so back leaves the screen open.
                    if (viewBinding.ivClose.visibility == View.VISIBLE) {
                        finishWithAnimation()
                    }
                }
            }
            11 -> {
                (activity as AccountPhoneHomeActivity).apply {
                    if (viewBinding.ivClose.visibility == View.VISIBLE) {
                        finishWithAnimation()
                    }
                }
            }
            12 -> {
                (activity as AccountRegisterActivity).apply {
                    if (viewBinding.ivClose.visibility == View.VISIBLE) {
                        finishWithAnimation()
                    }
                }
            }
            13 -> {
                (activity as AccountResetPwdActivity).finishWithAnimation()
            }
            14 -> {
                (activity as AccountSafetyVerifyActivity).finishWithAnimation()
            }
            else -> {
                (activity as AccountWechatHomeActivity).apply {
                    // Same visibility rule as the login branch: a hidden close icon leaves the
                    // screen open.
                    if (viewBinding.ivClose.visibility == View.VISIBLE) {
                        finishWithAnimation()
                    }
                }
            }
        }
    }

}

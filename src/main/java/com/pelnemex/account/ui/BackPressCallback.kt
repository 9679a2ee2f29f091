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
import conversation.ConversationHistory
import app.util.ToastUtils

/**
 * Picks the back behaviour from actionType. Each code expects one activity type, and a mismatched
 * activity throws ClassCastException. Any code outside 0 to 14 is cast to
 * AccountWechatHomeActivity. The callback is enabled from creation, so the default back action
 * never runs while it is registered.
 */
class BackPressCallback(val activity: AppCompatActivity, val actionType: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (actionType) {
            0 -> {
                (activity as AccountPolicyActivity).finishWithAnimation()
            }
            1 -> {
                (activity as ToolsChatDemoActivity).let { act ->
                    if (act.pendingOperations > 0) {
                        // While operations are pending, back only shows a toast and the screen
                        // stays open.
                        ToastUtils.showOnMainThread(act, act.getString(R.string.key_videoagent_chating), false)
                    } else {
                        act.finish()
                    }
                }
            }
            // Back closes the history panel first, then collapses the composer, and finishes only
            // when neither is open.
            2 -> {
                (activity as AIVideoActivity).let { act ->
                    if (act.binding.layoutHistoryPanel.visibility == View.VISIBLE) {
                        act.hideHistoryPanel()
                    } else if (act.isComposerEditing) {
                        act.hideKeyboardAndCollapse()
                    } else {
                        act.finish()
                    }
                }
            }
            3 -> {
                (activity as AIVideoImagePreviewActivity).finish()
            }
            // In landscape, back only returns to portrait; a second press finishes.
            4 -> {
                (activity as AIVideoPreviewActivity).let { act ->
                    if (act.isLandscape) {
                        act.isLandscape = false
                        act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        act.updateFullScreenLayout()
                    } else {
                        act.finish()
                    }
                }
            }
            5 -> {
                ((activity as PayPalH5Activity)).let { activity -> 
                    if (activity.flagEnabled) {
                        // The press is recorded and conversation history released only when
                        // flagEnabled; finish is attempted either way.
                        activity.pressState.pressed = true
                        (BillingManager.instance.conversationHistory as ConversationHistory?)?.release()
                    }
                    // Skips finish when the activity is already finishing.
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }
            6 -> {
                // 账号绑定页返回
                (activity as AccountBinderActivity).finishActivity()
            }
            7 -> {
                (activity as AccountCaptchaActivity).apply {
                    val resultIntent = Intent()
                    // The caller receives RESULT_CANCELED with extra_captcha_ret set to 2.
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
            // Here and for codes 11, 12 and the default branch, back finishes only while ivClose
            // is visible; otherwise the press is consumed and nothing happens.
            10 -> {
                (activity as AccountLoginActivity).apply {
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
                    if (viewBinding.ivClose.visibility == View.VISIBLE) {
                        finishWithAnimation()
                    }
                }
            }
        }
    }

}

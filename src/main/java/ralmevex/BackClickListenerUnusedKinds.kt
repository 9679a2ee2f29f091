// Kinds 0 to 4, 6 to 10, 13, 15, 16, 21, 26 and the else branch of ralmevex.BackClickListener
// (method onClick), moved here verbatim. No file of the app constructs these kinds (grep
// `BackClickListener(`: only 5, 11, 12, 14, 17, 18, 19, 20, 22, 23, 24, 25 and 27 are, 5 from
// MergeWaitingDialog's wait button, back in BackClickListener.kt; PayPalH5Activity uses its own
// inner BackClickListener). Imports are those of BackClickListener.kt. This file is not
// compiled and stays out of the build.
package ralmevex
import android.content.Intent
import android.view.View
import appstate.AppStateHelper as AccountConfig
import account.verify.SendCaptchaFragment
import app.callback4.ClientHolder
import app.dialog2.CustomerServiceDialog
import app.dialog2.MulBottomDialog
import app.dialog2.ProgressLoadingDialog
import app.dialog2.SpeakerChooseDialog
import app.dialog2.SttLoadingDialog
import app.filepicker.ErrorTipsDialog
import app.filepicker.ProcessDialog
import app.history.SpeechTextHistoryFragment
import app.dialog3.RoleChooseDialog
import app.speechtext.SttSourceContentFragment
import app.textvideo.ui.MergeWaitingDialog
import app.textvideo.ui.ShortVideoLoadingDialog
import app.textvideo.ui.TextLongVideoWaitingDialog
import tts.TtsAudioSettingDialog
import ranges.DialogHelper
import billing.BillingManager
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.widget.LoginButton
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentSttSourceContentBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.ui.page.aivideo.AIVideoImagePreviewActivity
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity
import util.CancelableDialog

// onClick, kinds 0-4, 6-10, 13, 15, 16, 21, 26, else
            0 -> (target as ActionItem).callback.invoke()
            1 -> (target as AIVideoImagePreviewActivity).finish()
            2 -> (target as MenuActionItem).callback.invoke()
            /**
             * The function's result is discarded.
             */
            3 -> (target as Function0<*>).invoke()
            // When flagEnabled is set, the code marks the press and cancels the pay listener.
            // finish is skipped if the activity is already finishing.
            4 -> {
                val activity = target as PayPalH5Activity
                if (activity.flagEnabled) {
                    // The press is marked before the listener is cancelled.
                    activity.pressState.pressed = true
                    // A null listener is skipped. A non-null listener that is not a ClientHolder
                    // throws here.
                    val listener = BillingManager.payListener as ClientHolder?
                    listener?.cancel()
                }
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            // Uses the same order as kind 5 (in BackClickListener.kt): stop the work, run
            // taskHandler, then dismiss.
            6 -> {
                val textLongVideoWaitingDialog = target as TextLongVideoWaitingDialog
                // The poll, the tips job and the progress are all stopped before taskHandler runs.
                textLongVideoWaitingDialog.cancelPoll()
                val tipJob = textLongVideoWaitingDialog.tipsJob
                if (tipJob != null) {
                    // A null cause cancels the job with the default cancellation.
                    tipJob.cancel(null)
                }
                // The field is cleared after the cancel, so later checks see no tips job.
                textLongVideoWaitingDialog.tipsJob = null
                textLongVideoWaitingDialog.cancelProgress()
                // When taskHandler is null, only the dismiss runs.
                textLongVideoWaitingDialog.taskHandler?.invoke()
                textLongVideoWaitingDialog.dismiss()
            }
            // Unlike kinds 5 and 6, dismiss runs before the binding callback.
            7 -> {
                val shortVideoLoadingDialog = target as ShortVideoLoadingDialog
                shortVideoLoadingDialog.cancelPollJob()
                shortVideoLoadingDialog.cancelStepJob()
                val job2 = shortVideoLoadingDialog.tipJob
                if (job2 != null) {
                    job2.cancel(null)
                }
                shortVideoLoadingDialog.tipJob = null
                shortVideoLoadingDialog.dismiss()
                // This runs after dismiss and is skipped when null.
                shortVideoLoadingDialog.binding?.invoke()
            }
            // Kinds 8 to 10 pass the clicked view to each activity's own close handler.
            8 -> AccountLoginActivity.onCloseClick(target as AccountLoginActivity, view)
            9 -> AccountResetPwdActivity.onCloseClick(target as AccountResetPwdActivity, view)
            10 -> AccountSafetyVerifyActivity.onCloseClick(target as AccountSafetyVerifyActivity, view)
            13 -> {
                val llDownSuccess = (target as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess
                llDownSuccess.visibility = View.GONE
            }
            15 -> {
                // The click is ignored when isFastClick reports a repeat press.
                if (!DialogHelper.isFastClick()) {
                    val fragment = target as SendCaptchaFragment
                    // When offline, only a toast is shown and no code is sent.
                    if (!NetWorkUtil.isConnectNet(fragment.context)) {
                        ToastUtil.show(fragment.context, R.string.account_not_net)
                    } else if (fragment.isDomestic) {
                        val captchaId = AccountConfig.captchaId
                        // When captchaId is set, the captcha screen opens through launcher first.
                        // A null or blank captchaId sends the SMS code directly.
                        if (captchaId != null && !captchaId.isBlank()) {
                            val context = fragment.requireContext()
                            fragment.launcher.launch(Intent(context, AccountCaptchaActivity::class.java))
                        } else {
                            fragment.viewModel.sendSmsCode(fragment.account)
                        }
                    } else {
                        // Non-domestic accounts get an email code with no captcha step.
                        fragment.viewModel.sendEmailCode(fragment.account)
                    }
                }
            }
            16 -> (target as SpeakerChooseDialog).dismiss()
            21 -> (target as CancelableDialog).cancel()
            26 -> {
                // Scrolls the content to the top and hides the move-to-top button.
                val sttSourceContentFragment = target as SttSourceContentFragment
                (sttSourceContentFragment.binding as FragmentSttSourceContentBinding).scrollContent.smoothScrollTo(0, 0)
                (sttSourceContentFragment.binding as FragmentSttSourceContentBinding).ivMoveTop.visibility = View.GONE
            }
            else -> {
                val button = target as LoginButton
                // Each level is skipped while CrashShieldHandler flags its object as crashing.
                // Throwables go to the handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(z2.k::class.java)) {
                    try {
                        val context = button.context
                        if (!CrashShieldHandler.isObjectCrashing(button)) {
                            try {
                                val logger = a3.p_2(context, null)
                                val eventName = button.b
                                // Logging runs only when this check passes. A logging failure is
                                // reported against the button and does not stop the click
                                // forwarding below.
                                if (z2.f0.c()) {
                                    logger.g(null, eventName)
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, button)
                            }
                        }
                        // d takes precedence; c_3 is used only when d is null. If both are null,
                        // nothing is forwarded.
                        val d = button.d
                        // Only one of d and c_3 receives the click.
                        if (d != null) {
                            d.onClick(view)
                        } else {
                            val cC = button.c_3
                            if (cC != null) {
                                cC.onClick(view)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, z2.k::class.java)
                    }
                }
            }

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

// One listener shared by many screens; kind selects the action applied to target.
class BackClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    /**
     * The target is cast according to kind. A kind paired with a target of the wrong type throws
     * ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ActionItem).callback.invoke()
            1 -> (target as AIVideoImagePreviewActivity).finish()
            2 -> (target as MenuActionItem).callback.invoke()
            3 -> (target as Function0<*>).invoke()
            // When flagEnabled is set, the code marks the press and cancels the pay listener.
            // finish is skipped if the activity is already finishing.
            4 -> {
                val activity = target as PayPalH5Activity
                if (activity.flagEnabled) {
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
            // The order is: poll, load and progress work are stopped first, then the close
            // listener runs, then the dialog is dismissed. loadJob is nulled after it is
            // cancelled.
            5 -> {
                val mergeWaitingDialog = target as MergeWaitingDialog
                mergeWaitingDialog.cancelPollJob()
                val job = mergeWaitingDialog.loadJob
                if (job != null) {
                    job.cancel(null)
                }
                mergeWaitingDialog.loadJob = null
                mergeWaitingDialog.cancelProgressJob()
                mergeWaitingDialog.onCloseListener?.invoke()
                mergeWaitingDialog.dismiss()
            }
            // Uses the same order as kind 5: stop the work, run taskHandler, then dismiss.
            6 -> {
                val textLongVideoWaitingDialog = target as TextLongVideoWaitingDialog
                textLongVideoWaitingDialog.cancelPoll()
                val tipJob = textLongVideoWaitingDialog.tipsJob
                if (tipJob != null) {
                    tipJob.cancel(null)
                }
                textLongVideoWaitingDialog.tipsJob = null
                textLongVideoWaitingDialog.cancelProgress()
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
                shortVideoLoadingDialog.binding?.invoke()
            }
            // Kinds 8 to 10 pass the clicked view to each activity's own close handler.
            8 -> AccountLoginActivity.onCloseClick(target as AccountLoginActivity, view)
            9 -> AccountResetPwdActivity.onCloseClick(target as AccountResetPwdActivity, view)
            10 -> AccountSafetyVerifyActivity.onCloseClick(target as AccountSafetyVerifyActivity, view)
            11 -> (target as SpeechTextHistoryFragment).showBatchDeleteDialog()
            12 -> (target as TextSpeechHistoryListFragment).batchDelete()
            13 -> {
                val llDownSuccess = (target as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess
                llDownSuccess.visibility = View.GONE
            }
            14 -> {
                val ivCheckBox = (target as WxaccountFragmentBindPhoneBinding).ivCheckBox
                // Each click flips the checkbox selection.
                ivCheckBox.isSelected = !ivCheckBox.isSelected
            }
            15 -> {
                // The click is ignored when isFastClick reports a repeat press.
                if (!DialogHelper.isFastClick()) {
                    val fragment = target as SendCaptchaFragment
                    if (!NetWorkUtil.isConnectNet(fragment.context)) {
                        ToastUtil.show(fragment.context, R.string.account_not_net)
                    } else if (fragment.isDomestic) {
                        val captchaId = AccountConfig.captchaId
                        if (captchaId != null && !captchaId.isBlank()) {
                            val context = fragment.requireContext()
                            fragment.launcher.launch(Intent(context, AccountCaptchaActivity::class.java))
                        } else {
                            fragment.viewModel.sendSmsCode(fragment.account)
                        }
                    } else {
                        fragment.viewModel.sendEmailCode(fragment.account)
                    }
                }
            }
            16 -> (target as SpeakerChooseDialog).dismiss()
            // The callback runs before dismiss, the reverse of kind 19.
            17 -> {
                val progressLoadingDialog = target as ProgressLoadingDialog
                progressLoadingDialog.dismissCallback?.invoke()
                progressLoadingDialog.dismiss()
            }
            // Only the listener is invoked; the dialog is not dismissed here.
            18 -> (target as MulBottomDialog).dismissListener?.invoke()
            19 -> {
                val sttLoadingDialog = target as SttLoadingDialog
                sttLoadingDialog.dismiss()
                sttLoadingDialog.loadingCallback?.invoke()
            }
            20 -> (target as CustomerServiceDialog).dismiss()
            21 -> (target as CancelableDialog).cancel()
            22 -> {
                val tipsController = (target as ErrorTipsDialog).tipsController
                tipsController?.invoke()
            }
            23 -> {
                val processDialog = target as ProcessDialog
                // A null progressState leaves nothing to cancel.
                processDialog.progressState?.cancelTask()
            }
            24 -> (target as OrderListActivity).finish()
            25 -> (target as RoleChooseDialog).dismiss()
            26 -> {
                // Scrolls the content to the top and hides the move-to-top button.
                val sttSourceContentFragment = target as SttSourceContentFragment
                (sttSourceContentFragment.binding as FragmentSttSourceContentBinding).scrollContent.smoothScrollTo(0, 0)
                (sttSourceContentFragment.binding as FragmentSttSourceContentBinding).ivMoveTop.visibility = View.GONE
            }
            27 -> (target as TtsAudioSettingDialog).dismiss()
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
        }
    }
}

/*
 * Starts a payment when a pay option in PayBottomSheetDialog is tapped, picking one of four routes
 * from the listener's mode and the dialog's overseas flag. Every route reads the goods id and
 * token from the dialog's payParams and needs a live, non-finishing activity. PayPal, AliPay and
 * WeChat payments are handed to named single-thread pools, while the Google purchase is started on
 * the calling thread. The dialog is dismissed once a route has been tried, but only when the
 * network is up.
 */
package app.payment2

import app.exportfile.ChooseAudioDialog
import app.payment.AliPayLogic
import app.payment.GooglePayLogic
import app.payment.PayBackgroundTask
import app.payment.PayActivityHolder
import app.payment.PayPalPayLogic
import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R

/**
 * mode 0 selects PayPal or AliPay; any other value selects Google Play or WeChat.
 */
class PayOptionClickListener(val dialog: PayBottomSheetDialog, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // With no connection the dialog stays open and nothing is started; the toast is
                // shown only while the dialog is still attached to an activity.
                if (!NetWorkUtil.isNetConnect(dialog.context)) {
                    if (dialog.activity != null) {
                        ToastUtil.showSafe(dialog.context, R.string.network_exception)
                    }
                } else {
                    // overseas true picks PayPal, false picks AliPay.
                    if (dialog.overseas) {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            val payPalPayLogic = PayPalPayLogic(dialog.activity!!)
                            val productId = dialog.payParams.goodsId
                            val token = dialog.payParams.token as String
                            // Each pool is fetched by name, so repeated taps queue behind one
                            // another on that pool rather than running in parallel.
                            ThreadManager.getSinglePool("PayPalPayLogic")
                                .execute(ChooseAudioDialog(25, productId, payPalPayLogic, token))
                        }
                    } else {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            val aliPayLogic = AliPayLogic(dialog.activity!!)
                            val goodsId = dialog.payParams.goodsId
                            val token = dialog.payParams.token as String
                            ThreadManager.getSinglePool("AliPayLogic")
                                .execute(ChooseAudioDialog(24, goodsId, aliPayLogic, token))
                        }
                    }
                    // Runs even when the finishing-activity check skipped the payment, so the
                    // sheet always closes once the network check passes.
                    dialog.dismissAllowingStateLoss()
                }
            }

            else -> {
                if (!NetWorkUtil.isNetConnect(dialog.context)) {
                    if (dialog.activity != null) {
                        ToastUtil.showSafe(dialog.context, R.string.network_exception)
                    }
                } else {
                    if (dialog.overseas) {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            // Both the Play services package and the Play Store package must be
                            // present; if either is missing, a toast is shown instead.
                            if (!isAppInstalled(dialog.activity!!, "com.google.android.gms")
                                || !isAppInstalled(dialog.activity!!, "com.android.vending")
                            ) {
                                ToastUtil.showSafe(
                                    dialog.activity!!,
                                    R.string.google_pay_not_supported
                                )
                            } else {
                                // The third argument is passed as null, and the subscription flag
                                // from payParams decides the kind of purchase.
                                GooglePayLogic(dialog.activity!!).startPurchase(
                                    dialog.payParams.token as String,
                                    dialog.payParams.goodsId,
                                    null,
                                    dialog.payParams.subscription
                                )
                            }
                        }
                    } else {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            // WeChat payment is offered only when the WeChat package is found on
                            // the device.
                            if (!isAppInstalled(dialog.activity!!, "com.tencent.mm")) {
                                ToastUtil.showSafe(dialog.context, R.string.wechat_uninstalled)
                            } else {
                                // requireActivity throws when the fragment is detached, which the
                                // null check just above guards against here.
                                val weChatPayLogic = PayActivityHolder(dialog.requireActivity())
                                val payParams = dialog.payParams
                                ThreadManager.getSinglePool("WeChatPayLogic").execute(
                                    PayBackgroundTask(
                                        weChatPayLogic,
                                        payParams.goodsId,
                                        payParams.token,
                                        payParams.wechatAppId,
                                        payParams.brand,
                                        0
                                    )
                                )
                            }
                        }
                    }
                    // Dismissal here also follows the not-installed toasts, so the user has to
                    // reopen the sheet to try again.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    // An empty package name or a failed package lookup counts as not installed.
    private fun isAppInstalled(activity: Activity, packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        return try {
            // getPackageInfo throws NameNotFoundException for an absent package, and the catch
            // turns that into false; flag 1 is PackageManager.GET_ACTIVITIES.
            activity.packageManager.getPackageInfo(packageName, 1)
            true
        } catch (e: Exception) {
            false
        }
    }

}

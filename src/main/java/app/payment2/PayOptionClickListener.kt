package app.payment2

import app.exportfile.TaskDispatcher
import app.payment.AliPayLogic
import app.payment.GooglePayLogic
import app.payment.PayBackgroundTask
import app.payment.PayPalPayLogic
import app.payment.WeChatPayLogic
import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R

/**
 * mode 0 pays through PayPal overseas and Alipay otherwise; every other mode pays through Google
 * Pay overseas and WeChat Pay otherwise.
 */
class PayOptionClickListener(val dialog: PayBottomSheetDialog, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Without a network the dialog stays open and only a toast is shown, and the toast
                // only appears while the dialog is attached to an activity.
                if (!NetWorkUtil.isNetConnect(dialog.context)) {
                    if (dialog.activity != null) {
                        ToastUtil.showSafe(dialog.context, R.string.network_exception)
                    }
                } else {
                    if (dialog.isOverseas) {
                        // A finishing or detached activity skips the payment, but the dialog is
                        // still dismissed below.
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            val payPalPayLogic = PayPalPayLogic(dialog.activity!!)
                            // productId may be null, but token must be a non-null String or this
                            // cast throws.
                            val productId = dialog.payParams.longPressHandler as String?
                            val token = dialog.payParams.gestureDetector as String
                            ThreadManager.getSinglePool("PayPalPayLogic")
                                .execute(TaskDispatcher(25, productId, payPalPayLogic, token))
                        }
                    } else {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            val aliPayLogic = AliPayLogic(dialog.activity!!)
                            val appId = dialog.payInfo.appId
                            val token = dialog.payInfo.token
                            ThreadManager.getSinglePool("AliPayLogic")
                                .execute(TaskDispatcher(24, appId, aliPayLogic, token))
                        }
                    }
                    // The dialog is dismissed once the task is handed to the pool, without waiting
                    // for the payment result.
                    dialog.dismissAllowingStateLoss()
                }
            }

            else -> {
                if (!NetWorkUtil.isNetConnect(dialog.context)) {
                    if (dialog.activity != null) {
                        ToastUtil.showSafe(dialog.context, R.string.network_exception)
                    }
                } else {
                    if (dialog.isOverseas) {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            // Google Pay needs both Google Play services and the Play Store
                            // installed; if either is missing, a toast is shown instead.
                            if (!isAppInstalled(dialog.activity!!, "com.google.android.gms")
                                || !isAppInstalled(dialog.activity!!, "com.android.vending")
                            ) {
                                ToastUtil.showSafe(
                                    dialog.activity!!,
                                    R.string.google_pay_not_supported
                                )
                            } else {
                                GooglePayLogic(dialog.activity!!).startPurchase(
                                    dialog.payParams.gestureDetector as String?,
                                    dialog.payParams.longPressHandler as String?,
                                    null,
                                    dialog.payParams.scaleEnabled
                                )
                            }
                        }
                    } else {
                        if (dialog.activity != null && dialog.activity?.isFinishing == false) {
                            // Without WeChat installed the user only gets a toast, and the dialog
                            // is still dismissed below.
                            if (!isAppInstalled(dialog.activity!!, "com.tencent.mm")) {
                                ToastUtil.showSafe(dialog.context, R.string.wechat_uninstalled)
                            } else {
                                val weChatPayLogic = WeChatPayLogic(dialog.activity!!)
                                val payInfo = dialog.payInfo
                                ThreadManager.getSinglePool("WeChatPayLogic").execute(
                                    PayBackgroundTask(
                                        weChatPayLogic,
                                        payInfo.appId,
                                        payInfo.token,
                                        payInfo.orderNo,
                                        payInfo.subject,
                                        0
                                    )
                                )
                            }
                        }
                    }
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
            activity.packageManager.getPackageInfo(packageName, 1)
            true
        } catch (e: Exception) {
            false
        }
    }

}

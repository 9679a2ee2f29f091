package app.exportfile

import android.net.Uri
import app.billing.GooglePayOrderManager
import app.billing.ProductConstants
import app.billing2.PurchaseUtil
import app.callbacks.RealtimeKeypointsFragment
import app.payment.AliPayLogic
import app.payment.PayPalPayLogic
import app.textspeech.SingleTextSpeechFragment
import app.util.ToastUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import kotlin.jvm.internal.Ref

/**
 * One posted or pooled task; [kind] selects the work and how [first], [second] and [third] are cast:
 * 10 keypoints answer ready, 14/15/16 agent chat list updates, 19 upload of an acknowledged Google
 * Play purchase, 20 consume after the purchase upload, 23 text-speech audio saved locally,
 * 24 Alipay payment, 25 PayPal payment.
 */
class TaskDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : Runnable {

    constructor(first: Any?, second: Any?, kind: Int, third: Any?) : this(kind, first, second, third, Unit)

    /** Payment form: the kind comes first, then the id, the payment logic and the order token. */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) : this(kind, first, second, third, Unit)

    override fun run() {
        when (kind) {
            10 -> {
                val fragment = first as RealtimeKeypointsFragment
                @Suppress("UNCHECKED_CAST")
                val answer = second as Ref.ObjectRef<String?>
                fragment.showKeypointsAnswer(answer.element ?: "", third as TemplateItem)
            }
            14 -> {
                // No mapping: the raw list and the new results are merged as they are.
                val activity = third as ToolsChatDemoActivity
                val merged = ToolsChatDemoActivity.mergeResults(activity, ArrayList(first as List<*>), second as List<*>)
                ToolsChatDemoActivity.refreshList(activity, merged)
            }
            15 -> {
                // Selected only from a dead path; body kept in TaskDispatcherUnusedKinds.kt.
            }
            16 -> {
                // No compiled caller; body kept in TaskDispatcherUnusedKinds.kt.
            }
            19 -> {
                // Runs on the purchase pool: the acknowledged purchase is reported to the server,
                // then the follow-up callback runs on the main thread.
                val details = first as ProductDetails?
                val purchase = second as Purchase
                if (details == null) {
                    Logger.e("GooglePayManager", "no product details for $purchase")
                    return
                }
                val info = PurchaseUtil.buildPurchaseJson(details, purchase)
                val uploaded = try {
                    ProductConstants.fallback.uploadPurchase(info)
                } catch (e: Exception) {
                    Logger.e(e, "Upload payment exception.")
                    false
                }
                Logger.i("GooglePayManager", "Upload acknowledged purchase: $uploaded")
                if (uploaded) (third as? Runnable)?.let { HandlerUtil.getMainHandler().post(it) }
            }
            20 -> {
                // The uploaded purchase is consumed, with three consume retries allowed.
                (first as GooglePayOrderManager).consumePurchase(second as BillingClient, third as Purchase, 3)
            }
            23 -> {
                val fragment = first as SingleTextSpeechFragment
                fragment.loadingDialog?.dismiss()
                Logger.d("TaskDispatcher", "saved ${third as String} (${second as Uri?})")
                ToastUtils.showStringResource(fragment.requireActivity(), R.string.save_media_success, false)
            }
            24 -> (second as AliPayLogic).pay(first as String?, third as String)
            else -> (second as PayPalPayLogic).pay(first as String?, third as String)
        }
    }
}

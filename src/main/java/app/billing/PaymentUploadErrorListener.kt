/*
 * Handles the result of the public IP lookup that GooglePayManager starts once all purchase upload
 * retries have failed. It builds a map of the IP, the HTTP error, the order and device details,
 * turns it into JSON and reports it through callback.onPayFailure. After that, only when
 * GooglePayManager.userId is non-empty, it queues an UploadOrderData with the purchase token and
 * raw payment info on the single-thread pool.
 */
package app.billing

import android.os.Build
import android.text.TextUtils
import app.download2.TaskRunnable
import app.font.AttendCallback
import json.JsonSerializer
import com.android.billingclient.api.Purchase
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.payment.bean.UploadOrderData

class PaymentUploadErrorListener(
    val errorCode: Int,
    val errorMessage: String?,
    val purchase: Purchase,
    val paymentInfo: String,
    val callback: AttendCallback,
) : NetWorkUtil.IpGetListener {

    override fun onIpGet(ip: String?) {
        val map = mutableMapOf<String, String?>("__userIp__" to ip)
        map["__httpErrorCode__"] = "$errorCode"
        map["__httpErrorMsg__"] = errorMessage
        map["__orderid__"] = purchase.orderId
        map["__userid__"] = GooglePayManager.userId
        map["__version__"] = DeviceUtil.getVersionName(GooglePayManager.appContext)
        map["__deviceModel__"] = Build.MODEL
        map["error"] = "transaction upload error."
        map["code"] = "$errorCode"
        map["message"] = errorMessage
        val errorJson = JsonSerializer().toJson(map)
        Logger.d("GooglePayManager onPaymentUploadFail jsonObject: $paymentInfo, errorJson: $errorJson")
        // The failure is reported whether or not the re-upload below is queued.
        callback.onPayFailure("", errorJson)

        // 已登录时把订单信息交给后台补传
        if (!TextUtils.isEmpty(GooglePayManager.userId)) {
            val data = UploadOrderData(
                GooglePayManager.appId,
                GooglePayManager.userId,
                purchase.purchaseToken,
                purchase.orderId,
                paymentInfo
            )
            val uploadManager = GooglePayOrderManager.getInstance(GooglePayManager.appContext)
            ThreadManager.getSinglePool().execute(TaskRunnable(26, uploadManager, data))
        }
    }
}

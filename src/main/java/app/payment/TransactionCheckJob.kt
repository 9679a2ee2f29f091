/*
 * Polls an order by transaction id until its status is 1, then emits it once and returns;
 * cancellation returns without emitting, and after 50 attempts it throws with error JSON.
 */
package app.payment

import api.http.ApiException
import app.billing.ProductConstants
import app.events.buildErrorJson
import com.pelnemex.payment.bean.OrderBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查[transactionId]
 */
suspend fun FlowCollector<OrderBean>.checkTransaction(
    transactionId: String,
    isCanceled: Ref.BooleanRef,
) {
    // The loop condition compares checkTimes before incrementing, so exactly 50 attempts run: the
    // 50th compares 50 != 50 and stops.
    val timesLimit = 50

    var checkTimes = 1
    var lastError: String? = null
    do {
        try {
            val orderBean = ProductConstants.defaultCounter.fetchOrder(transactionId)
            //支付成功
            val status = orderBean.transaction?.status
            if (status == 1) {
                emit(orderBean)
                return
            }
            if (isCanceled.element) {
                return
            }
            //当前未完成，继续检查
            delay(3000L)
        } catch (e: Exception) {
            if (e is ApiException) {
                lastError = buildErrorJson(
                    "transaction check error.",
                    e.code.toString(),
                    e.msg
                )
            }
        }
    } while (checkTimes++ != timesLimit)
    throw Exception(
        if (lastError.isNullOrEmpty()) {
            buildErrorJson(
                "transaction check error.",
                "-1",
                "Transaction check timeout!"
            )
        } else {
            lastError
        }
    )
}

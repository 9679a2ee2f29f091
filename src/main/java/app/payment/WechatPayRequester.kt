/*
 * Starts a payment-status check coroutine on a shared main-thread scope and returns right away.
 */
package app.payment

import app.callback.ActionDispatcher
import app.billing.PaymentListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 创建检查订单协程
 */
object WechatPayRequester {
    val scope = MainScope() + CoroutineName("TransactionCheckLogic")

    fun startCheck(
        transactionId: String,
        listener: PaymentListener,
        canceled: Ref.BooleanRef,
        actionDispatcher: ActionDispatcher?
    ) {
        // Each call launches its own coroutine; PaymentCoroutine takes canceled before listener.
        scope.launch {
            PaymentCoroutine(transactionId, canceled, listener, actionDispatcher).run()
        }
    }
}

/*
 * Runs the order check for one identity and reports its outcome: each value the flow emits reaches
 * OrderFlowCollector mode 0, which reports success, and any exception goes to the catch block.
 */
package app.payment

import app.billing.PaymentListener
import app.callback.ActionDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import com.pelnemex.payment.bean.OrderBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PaymentCoroutine(
    private val identity: String,
    private val flag: Ref.BooleanRef,
    private val listener: PaymentListener,
    private val callback: ActionDispatcher?
) {

    suspend fun run() {
        // flowOn runs the flow body on Dispatchers.IO while collection stays in the caller's
        // coroutine.
        val orderFlow = flow<OrderBean> { checkTransaction(identity, flag) }.flowOn(Dispatchers.IO)
        // A failed or timed-out check reports the error and hands false to the dispatcher.
        orderFlow.catch { e ->
            listener.onFailure(identity, e.message ?: "")
            callback?.invoke(false)
        }.collect(OrderFlowCollector(this.listener, this.identity, this.callback, 0))
    }
}

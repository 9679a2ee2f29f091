package app.payment

import app.billing.PaymentListener
import app.callback.ActionDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PaymentCoroutine(
    private val identity: String,
    private val flag: Ref.BooleanRef,
    private val listener: PaymentListener,
    private val callback: ActionDispatcher?
) {

    suspend fun run() {
        // The order query runs on the IO dispatcher, while collection stays in the caller's
        // context.
        val orderFlow = flow(OrderQueryBlock(this.identity, this.flag, null)).flowOn(Dispatchers.IO)
        val completion = ColorInputCallback(this.listener, this.identity, this.callback, null)
        ql.s_2(orderFlow, completion)
            .collect(OrderFlowCollector(this.listener, this.identity, this.callback, 0))
    }
}

/*
 * One FlowCollector whose three fields change meaning with mode: in mode 0 they are the
 * PaymentListener, identity string and optional ActionDispatcher from PaymentCoroutine; in mode 1
 * a flag, the downstream collector and a predicate; in mode 2 the emit context, its thread context
 * elements and the downstream emit call. The file-level Suppress lets the file call the
 * kotlinx.coroutines internals that mode 2 uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import app.billing.PaymentListener
import app.callback.ActionDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class OrderFlowCollector(
    private val state: Any?,
    private val collector: Any?,
    private val callback: Any?,
    private val mode: Int
) : FlowCollector<Any?> {

    // Emits each value to the downstream collector inside the given context, without dispatching.
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(
        emitContext,
        threadContextElements(emitContext),
        run<suspend (Any?) -> Unit> { { value -> downstream.emit(value) } },
        2
    )

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Runs on every emitted value and ignores the value itself: each emit calls onSuccess
            // with the identity and then, when present, the dispatcher with true.
            0 -> {
                val pm = state as PaymentListener
                val identityToken = collector as String
                pm.onSuccess(identityToken)
                val op = callback as ActionDispatcher?
                if (op != null) {
                    op.invoke(true)
                }
                return
            }
            1 -> {
                // Drops values while the predicate holds, then passes everything through.
                val currentState = state as Ref.BooleanRef
                // For a predicate x < 3 and values 1, 2, 5, 1, the collector passes on 5 and 1.
                if (currentState.element) {
                    val target = collector as FlowCollector<Any?>
                    target.emit(value)
                    return
                }
                val predicate = callback as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    currentState.element = true
                    val target = collector as FlowCollector<Any?>
                    target.emit(value)
                    return
                }
                return
            }
            else -> {
                return withContextUndispatched(
                    state as CoroutineContext,
                    value,
                    collector as Any,
                    callback as suspend (Any?) -> Unit
                )
            }
        }
    }
}

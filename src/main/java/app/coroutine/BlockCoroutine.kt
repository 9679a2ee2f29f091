/*
 * A coroutine body that calls block with receiver and itself on the first step. On the second step
 * it passes its result through, and it throws on any later step.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import q8.a_2
import uk.g

class BlockCoroutine(
    private val block: Function2<*, *, *>?,
    parentContext: Continuation<Any?>?,
    internal val receiver: Continuation<Any?>?
) : g(parentContext) {

    // 0: 未启动, 1: 已启动, 2: 已完成
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Each step calls a_2.C on the result before acting; the label guards against reentry.
        return when (label) {
            0 -> {
                label = 1
                a_2.C(result)
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }

            1 -> {
                label = 2
                a_2.C(result)
                result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }

}

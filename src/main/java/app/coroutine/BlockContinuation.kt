/*
 * A resumable step machine that runs block once with receiver and itself as arguments. When it is
 * resumed, it returns the result it is given. Any resume after that throws IllegalStateException.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import q8.a_2
import uk.c

class BlockContinuation(continuation: Continuation<Any?>?, anoContext: CoroutineContext?, private val block: Function2<*, *, *>?, private val receiver: Continuation<Any?>?) : c(anoContext, continuation)
{
    // 0: 未启动, 1: 已启动, 2: 已完成
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any?
    {
        // label moves 0 to 1 to 2. If the block suspends, the next resume takes branch 1 and
        // returns its result.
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

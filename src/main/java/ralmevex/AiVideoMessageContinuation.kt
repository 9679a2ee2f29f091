package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bridges a created-message response to CreateMessageSuspend, which receives this object's
 * captured values and the response unchanged.
 */
class AiVideoMessageContinuation(
    val ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val owner: AIVideoViewModel,
    val listener: PromptRef,
    val items: List<Any?>,
    val otherItems: List<Any?>,
    val flag: Boolean,
    val text: String,
    val index: Int
) : suspend (AIVideoMessageCreatedResponse) -> Unit {
    override suspend fun invoke(response: AIVideoMessageCreatedResponse) {
        // Main.immediate runs the block without re-dispatching when the caller is already on the
        // main thread, so UI updates happen at once.
        withContext(Dispatchers.Main.immediate) {
            @Suppress("UNCHECKED_CAST")
            createMessageSuspend(
                ref as kotlin.jvm.internal.Ref.ObjectRef<String?>, response, owner, listener,
                items as List<TextSource>, otherItems as List<ReferenceImage>, flag, text, index
            )
        }
    }
}

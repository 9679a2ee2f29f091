/*
 * Adapts a suspend callback for a message-created response. The captured view model, prompt,
 * upload lists, flag, retry id and request id are passed, together with the response, to
 * createMessageSuspend on the main dispatcher.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiVideoMessageContinuation(
    val ref: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    val owner: AIVideoViewModel,
    val config: PromptRef,
    val items: List<String>,
    val otherItems: List<AIVideoUploadedReference>,
    val flag: Boolean,
    val retryMessageId: String?,
    val requestId: Int
) : suspend (AIVideoMessageCreatedResponse) -> Unit {
    override suspend fun invoke(response: AIVideoMessageCreatedResponse) {
        // Main.immediate runs the block without re-dispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            createMessageSuspend(ref, response, owner, config, items, otherItems, flag, retryMessageId, requestId)
        }
    }
}

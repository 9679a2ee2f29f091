/*
 * Suspending function object that sends one AI video message: invoking it bundles the captured
 * result reference, prompt config, image paths and keys, flag, retry message id and request id
 * into an AiVideoMessageContinuation, then returns whatever the view model's repository
 * sendMessage yields for the request.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import kotlinx.coroutines.CoroutineScope

class SendMessageSuspend(
    val viewModel: AIVideoViewModel,
    val request: AIVideoSendMessageRequest,
    val resultRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    val config: PromptRef,
    val imagePaths: List<String>,
    val imageKeys: List<AIVideoUploadedReference>,
    val flag: Boolean,
    val retryMessageId: String?,
    val requestId: Int
) : suspend (CoroutineScope) -> MessageResult {

    override suspend fun invoke(scope: CoroutineScope): MessageResult {
        val callback = AiVideoMessageContinuation(resultRef, viewModel, config, imagePaths, imageKeys, flag, retryMessageId, requestId)
        return viewModel.repository.sendMessage(request, callback)
    }
}

package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest
import kotlinx.coroutines.CoroutineScope

class SendMessageSuspend(
    val viewModel: AIVideoViewModel,
    val request: AIVideoSendMessageRequest,
    val resultRef: kotlin.jvm.internal.x_2,
    val message: ChatMessage,
    val imagePaths: List<String>,
    val imageKeys: List<String>,
    val flag: Boolean,
    val prompt: String,
    val aspectRatio: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is unused. The repository call's result is returned as-is, and the callback
     * handles the reply.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val callback = SendMessageCallback(resultRef, viewModel, message, imagePaths, imageKeys, flag, prompt, aspectRatio, null)
        return viewModel.repository.sendMessage(request, callback)
    }
}

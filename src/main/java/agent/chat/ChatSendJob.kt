/*
 * Runs one chat round for the activity. It builds the workflow context, sends the prompt on
 * Dispatchers.IO, then, back on the calling context, removes the loading bubble and either passes
 * the reply to handleAgentRequest or reports the failure in the chat. runCatching captures
 * failures from the send, and the outer catch covers anything thrown elsewhere, such as by
 * handleAgentRequest. In every case, finally clears chatActive and the in-progress flag and
 * refreshes the send button.
 */
package agent.chat

import agent.WorkflowContext
import android.util.Log
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// region file: chatsendjob
/**
 * 发起一轮对话请求：在 IO 线程发送消息，完成后移除加载气泡并交给 [handleAgentRequest] 处理结果；
 * 出错时结束脚本生成与待更新状态并在对话中提示错误。
 */
internal suspend fun ToolsChatDemoActivity.ChatSendJob(
    message: String,
    isConfig: Boolean,
    isUpdate: Boolean,
) {
    try {
        val workflow = if (isConfig) {
            // 配置阶段只带 CONFIG 阶段的上下文
            WorkflowContext(WorkflowStage.CONFIG)
        } else {
            // 其他情况从当前界面状态构建上下文
            buildWorkflowSnapshot()
        }
        val result = withContext(Dispatchers.IO) {
            // getOrThrow turns a failed send result into an exception that runCatching captures,
            // so both kinds of send failure end in result.isFailure.
            runCatching { agent.sendChatPrompt(message, workflow, scriptStarted, isConfig).getOrThrow() }
        }
        chatAdapter.removeLoading()
        if (result.isSuccess) {
            // The user text is passed back only for updates; otherwise handleAgentRequest gets null.
            handleAgentRequest(result.getOrThrow(), if (isUpdate) message else null)
        } else {
            finishScriptGeneration(result.exceptionOrNull()?.message)
            finishPendingUpdate()
            Log.e(TAG, "chat error", result.exceptionOrNull())
            chatAdapter.addItem(ChatMessageItem.AI.Text("出错: ${result.exceptionOrNull()?.message}"))
            scrollChatToBottom()
        }
    } catch (e: Exception) {
        finishScriptGeneration(e.message)
        finishPendingUpdate()
        chatAdapter.removeLoading()
        Log.e(TAG, "chat unhandled error", e)
    } finally {
        chatActive = false
        chatState.hasChatInProgress.value = false
        refreshSendButton()
    }
}
// endregion file: chatsendjob

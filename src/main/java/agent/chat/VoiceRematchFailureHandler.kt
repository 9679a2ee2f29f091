/*
 * Handles a failed voice rematch. It removes the loading row, posts a retry message, lets the
 * activity handle insufficient points, then scrolls the chat to the bottom.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * 重新匹配音色失败链。
 * 这里处理 rematch 专属 UI 文案和点数不足回流。
 */
internal class VoiceRematchFailureHandler(
    private val activity: ToolsChatDemoActivity,
    private val error: Exception,
) {
    fun handle() {
        activity.chatAdapter.removeLoading()
        activity.chatAdapter.addAiMessage("重新匹配音色失败，请稍后重试。")
        ToolsChatDemoActivity.handleInsufficientPointsException(activity, error)
        ToolsChatDemoActivity.scrollChatToBottom(activity)
    }
}

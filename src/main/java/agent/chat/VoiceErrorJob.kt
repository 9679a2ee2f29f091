/*
 * Handles a failed voice fetch by returning to the character-image stage, resetting the character,
 * and replacing the last chat item with error text.
 */
package agent.chat

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

class VoiceErrorJob(
    private val activity: ToolsChatDemoActivity,
    private val e: Exception
) {
    suspend fun invoke() {
        activity.chatState.stage = WorkflowStage.CHARACTER_IMAGES
        activity.chatAdapter.resetCharacter()
        activity.chatAdapter.removeLastItem()
        // If the exception has no message, string concatenation appends "null".
        activity.chatAdapter.addItem(ChatMessageItem.AI.Text("\u83b7\u53d6\u97f3\u8272\u5931\u8d25: " + e.message))
        activity.scrollChatToBottom()
    }
}

package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationState

class ConversationSaver(
    val activity: ToolsChatDemoActivity,
    val conversationId: String?,
    val title: String?,
    val subtitle: String?,
    val isFinal: Boolean,
    val conversationState: AgentConversationState,
    val messages: List<ChatMessage>,
) {
    /**
     * All fields are passed through as given, so conversationId, title and subtitle may be null.
     */
    suspend fun saveConversation() {
        val chatPersistence = activity.chatPersistence
        chatPersistence.saveConversation(
            conversationId,
            title,
            subtitle,
            isFinal,
            conversationState,
            messages,
        )
    }
}

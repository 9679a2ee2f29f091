/*
 * Holds one conversation snapshot and writes it through the activity's chatPersistence in a single
 * suspend call.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationState

class ConversationSaver(
    val activity: ToolsChatDemoActivity,
    val conversationId: String,
    val title: String,
    val subtitle: String,
    val isFinal: Boolean,
    val conversationState: AgentConversationState,
    val messages: List<ChatMessageItem>,
) {
    /**
     * All fields are passed through as given.
     */
    suspend fun saveConversation() {
        // Read at save time rather than at construction, so the saver uses whatever persistence
        // the activity holds when saveConversation runs.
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

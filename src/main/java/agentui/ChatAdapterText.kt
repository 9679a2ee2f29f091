package agentui

import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

/** Appends a plain assistant text message to the chat list. */
fun AgentChatAdapter.addAssistantText(text: String) {
    addItem(ChatMessageItem.AI.Text(text))
}

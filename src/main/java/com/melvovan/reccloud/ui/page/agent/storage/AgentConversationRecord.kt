/*
 * Bundles a stored session with its message items and conversation state, as returned by
 * loadConversation.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

data class AgentConversationRecord(
    val session: AgentChatSessionEntity,
    val items: List<ChatMessageItem>,
    val state: AgentConversationState
)

/*
 * Reveals the text one more character every 55 ms by replacing the chat item at itemIndex, then
 * writes the full text with the final flag true. It then clears currentJob and historyIndex. For
 * "Hi" it writes "H", then "Hi", then a final "Hi".
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.delay

internal suspend fun typewriterText(
    text: String,
    itemIndex: Int,
    activity: ToolsChatDemoActivity,
) {
    var i = 1
    while (i <= text.length) {
        // The bounds are rechecked each step because the list can change during the delay.
        // Returning here skips clearing currentJob and historyIndex.
        if (itemIndex < 0 || itemIndex >= activity.chatAdapter.items.size) return
        val partial = text.substring(0, i)
        activity.chatAdapter.replaceText(itemIndex, ChatMessageItem.AI.Text(partial), false)
        activity.scrollChatToBottom()
        delay(55)
        i++
    }
    if (itemIndex >= 0 && itemIndex < activity.chatAdapter.items.size) {
        activity.chatAdapter.replaceText(itemIndex, ChatMessageItem.AI.Text(text), true)
    }
    activity.scrollChatToBottom()
    // 打字机完成后清除 currentJob
    activity.currentJob = null
    activity.historyIndex = -1
}

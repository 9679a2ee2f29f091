/*
 * Shows the result of a voice (timbre) lookup in the chat. The loading row is always removed
 * first. A missing timbre rolls the flow back, and a found one is stored and shown as a card. The
 * chat scrolls to the bottom in both cases.
 */
package agent.chat

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

class VoiceSelectCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val item: TimbreItem?
) {
    fun run() {
        activity.chatAdapter.removeLoading()
        // With no timbre, the stage goes back to CHARACTER_IMAGES and the character section is
        // reset, so the user can retry from there.
        if (item == null) {
            activity.chatState.stage = WorkflowStage.CHARACTER_IMAGES
            activity.chatAdapter.resetCharacter()
            activity.chatAdapter.addAiMessage("未能获取合适的音色，请稍后重试。")
            ToolsChatDemoActivity.scrollChatToBottom(activity)
            return
        }
        // The timbre is kept in chatState, and any null field of the item becomes an empty string
        // on the card.
        activity.chatState.selectedTimbre = item
        activity.chatAdapter.addItem(
            ChatMessageItem.AI.VoiceSelect(
                item.voice.orEmpty(),
                item.title.orEmpty(),
                item.icon.orEmpty(),
                item.url.orEmpty()
            )
        )
        ToolsChatDemoActivity.scrollChatToBottom(activity)
    }
}

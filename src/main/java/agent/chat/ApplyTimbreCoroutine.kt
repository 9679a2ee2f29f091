/*
 * Applies the result of a voice match to the chat. It clears the loading row, then either posts a
 * fallback AI message when no timbre was found, or stores the timbre as the selected one and
 * appends a voice-selection card.
 */
package agent.chat

import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

internal class ApplyTimbreCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val timbre: TimbreItem?,
) {
    suspend operator fun invoke() {
        // This runs first so the loading row is gone before either outcome's message is added.
        activity.chatAdapter.removeLoading()
        if (timbre == null) {
            activity.chatAdapter.addAiMessage("未能匹配到更合适的音色，请换个描述再试试。")
            activity.scrollChatToBottom()
            return
        }
        activity.chatState.selectedTimbre = timbre
        activity.chatAdapter.addItem(
            ChatMessageItem.AI.VoiceSelect(timbre.voice, timbre.title, timbre.icon, timbre.url)
        )
        activity.scrollChatToBottom()
    }
}

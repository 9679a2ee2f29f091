package agent.chat

import app.agent.MaterialItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class ChatListUpdateRunnable(
    private val expectedSessionId: String,
    private val activity: ToolsChatDemoActivity,
    private val items: List<MaterialItem>,
    private val mode: Int
) : Runnable {
    /**
     * Mode 0 updates characters; any other mode updates script characters and videos.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // Results for a session that is no longer current are dropped, so a late update
                // cannot overwrite another session's list.
                if (expectedSessionId == activity.sessionId) {
                    activity.characters = items
                    activity.videoConfigViewModel.saveCharacters(items)
                    activity.chatAdapter.updateCharacters(items, null)
                }
            }
            else -> {
                if (expectedSessionId == activity.sessionId) {
                    activity.scriptCharacters = items
                    activity.videoConfigViewModel.saveScriptCharacters(items)
                    activity.chatAdapter.updateVideos(items)
                }
            }
        }
    }
}

/*
 * Pushes a loaded list into the chat screen as a Runnable that can be posted to run later. Mode 0
 * feeds the character views and any other mode feeds the video-task views. The update is skipped
 * if the screen has moved to another session in the meantime.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class ChatListUpdateRunnable(
    private val expectedSessionId: String,
    private val activity: ToolsChatDemoActivity,
    private val items: List<*>,
    private val mode: Int
) : Runnable {
    /**
     * Mode 0 updates characters; any other mode updates the video tasks.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // Without this check, a result that arrives after a session switch would overwrite
                // the new session's lists.
                if (expectedSessionId == activity.sessionId) {
                    // filterIsInstance drops elements of other types, so a mismatched list becomes
                    // an empty update instead of a cast failure.
                    val characters = items.filterIsInstance<CharacterImageResult>()
                    activity.setCharacters(characters)
                    activity.videoConfigViewModel.updateCharacterList(characters)
                    activity.chatAdapter.updateCharacters(characters, null)
                }
            }
            else -> {
                if (expectedSessionId == activity.sessionId) {
                    val videos = items.filterIsInstance<VideoTaskResult>()
                    activity.setScriptCharacters(videos)
                    activity.videoConfigViewModel.setVideoResults(videos)
                    activity.chatAdapter.updateVideos(videos)
                }
            }
        }
    }
}

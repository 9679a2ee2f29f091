package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatListRefresh(
    private val sessionId: String,
    private val activity: ToolsChatDemoActivity,
    private val images: List<CharacterImageResult>,
    private val assetNodeIds: List<String>,
) {
    suspend operator fun invoke() {
        val resolved = withContext(Dispatchers.IO) {
            CharacterAssetResolver(assetNodeIds, images, activity).resolve()
        }
        // Drop the result if the session or the shown list changed meanwhile.
        if (sessionId != activity.sessionId) {
            return
        }
        // Comparing against the characters that were resolved drops the result if the character
        // list was replaced while resolving.
        if (activity.chatState.characters != images) {
            return
        }
        // An unchanged result skips the state update and adapter resubmission.
        if (resolved == images) {
            return
        }
        activity.setCharacters(resolved)
        activity.videoConfigViewModel.updateCharacters(resolved)
        activity.chatAdapter.updateCharacters(resolved, null)
    }
}

package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatListRefresh(
    private val sessionId: String,
    private val activity: ToolsChatDemoActivity,
    private val items: List<Any>,
    private val previousItems: List<Any>,
) {
    suspend operator fun invoke() {
        val resolved = withContext(Dispatchers.IO) {
            CharacterAssetResolver.resolve(activity, items, fallback = previousItems)
        }
        // Drop the result if the session or the shown list changed meanwhile.
        if (sessionId != activity.sessionId) {
            return
        }
        // Comparing against items, not previousItems, drops the result if the character list was
        // replaced while resolving.
        if (activity.chatState.characters != items) {
            return
        }
        // An unchanged result skips the state update and adapter resubmission.
        if (resolved == items) {
            return
        }
        activity.setCharacters(resolved)
        activity.videoConfigViewModel.updateCharacters(resolved)
        activity.chatAdapter.submitCharacters(resolved, null)
    }
}

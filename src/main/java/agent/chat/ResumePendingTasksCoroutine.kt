/*
 * Reloads character images for a conversation after a restore and applies them only if that
 * conversation is still active; onPendingTaskFinished runs last in every case.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToolsChatDemoActivity.resumePendingTasksCoroutine(conversationId: String) {
    try {
        try {
            val loadedCharacters = withContext(Dispatchers.IO) {
                loadAgentMessagesCoroutine(conversationId)
            }
            // Skips the update if the session changed during loading, so results never land in
            // another conversation.
            if (conversationId == this.sessionId) {
                this.setCharacters(loadedCharacters)
                this.videoConfigViewModel.updateCharacterList(loadedCharacters)
                chatAdapter.updateCharacters(loadedCharacters, areMaterialsSavedToLibrary = null)
                this.generateCharacterImages()
                this.scrollChatToBottom()
            }
        } catch (e: Exception) {
            Log.e(TAG, "resumePendingGenerationTasksAfterRestore character error", e)
        }
    } finally {
        // Runs even when loading throws, so the pending task is always released.
        this.onPendingTaskFinished()
    }
}

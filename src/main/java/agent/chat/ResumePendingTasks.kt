/*
 * Runs as a no-argument callback after a conversation is restored into the chat screen. It shows
 * the chat list and marks the activity active. For the current session it checks character images,
 * storyboards and video tasks for entries that are still loading, and launches a resume coroutine
 * on the activity's lifecycle scope for each kind it finds. It then refreshes characters that have
 * asset node ids, regenerates character images when needed, can start a typewriter reply, and
 * records the user message count on the tracker.
 */
package agent.chat

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationRecord
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class ResumePendingTasks(
    private val activity: ToolsChatDemoActivity,
    private val restoreFlag: Boolean,
    private val conversation: AgentConversationRecord,
    private val messages: ArrayList<ChatMessageItem>,
    private val forceNewTask: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        activity.binding.rvChat.visibility = View.VISIBLE
        activity.hasPendingChanges = false
        activity.active = true
        // Polling is restarted only when the caller asked for it through restoreFlag.
        if (restoreFlag) {
            activity.launchPoll()
        }
        // The resume checks use the activity's current session id, while the refresh and tracking
        // below use the restored conversation's id. When sessionId is null, all three resume
        // checks are skipped.
        val activeSessionId: String? = activity.sessionId
        if (activeSessionId != null) {
            val state = activity.chatState
            // An entry counts as pending only if it is still loading and has a non-blank task id.
            // A loading entry without a task id has nothing to resume.
            val hasPendingCharacters = state.characterImages.any { characterImage ->
                characterImage.isLoading && !characterImage.taskId.isNullOrBlank()
            }
            Log.d(activity.TAG, "resumePendingGenerationTasksAfterRestore: sessionId=$activeSessionId, pendingCharacters=$hasPendingCharacters")
            if (hasPendingCharacters) {
                activity.clearSelections()
                activity.lifecycleScope.launch {
                    activity.resumePendingTasksCoroutine(activeSessionId)
                }
            }
            val hasPendingStoryboards = activity.chatState.storyboards.any { storyboardImage -> storyboardImage.isLoading && !storyboardImage.taskId.isNullOrBlank() }
            Log.d(activity.TAG, "resumePendingGenerationTasksAfterRestore: sessionId=" + activeSessionId + ", pendingStoryboards=" + hasPendingStoryboards)
            if (hasPendingStoryboards) {
                val baseConfig: AgentVideoBaseConfig? = activity.videoConfigViewModel.baseConfig.getValue()
                // Falls back to 9:16 when no base config is set, so the storyboard resume always
                // gets a ratio.
                val ratio: String = baseConfig?.ratio ?: "9:16"
                activity.clearSelections()
                activity.lifecycleScope.launch {
                    activity.resumePendingTasksCoroutine2(activeSessionId, ratio)
                }
            }
            val hasPendingVideos = activity.chatState.videoTasks.any { videoResult -> videoResult.isLoading && !videoResult.taskId.isNullOrBlank() }
            Log.d(activity.TAG, "resumePendingGenerationTasksAfterRestore: sessionId=" + activeSessionId + ", pendingVideos=" + hasPendingVideos)
            if (hasPendingVideos) {
                // The advanced mode is read now, before the launch, so the job gets the value the
                // scene had at restore time.
                val advancedModel = activity.agent.currentScene.advancedMode
                activity.clearSelections()
                activity.lifecycleScope.launch {
                    ResumePendingTasksJob(activity, activeSessionId, advancedModel).invoke(this)
                }
            }
        }
        val sessionId: String = conversation.session.sessionId
        val characters: List<CharacterImageResult> = activity.chatState.characterImages
        val arrayList = ArrayList<String>()
        // Blank asset node ids are treated like null and dropped. For example, ["a", "", null,
        // "a"] becomes ["a"] after distinct.
        for (characterImage in characters) {
            var assetNodeId: String? = characterImage.assetNodeId
            if (assetNodeId == null || assetNodeId.isBlank()) {
                assetNodeId = null
            }
            if (assetNodeId != null) {
                arrayList.add(assetNodeId)
            }
        }
        val distinct: List<String> = arrayList.distinct()
        // The refresh is launched only when at least one usable asset node id remains.
        if (!distinct.isEmpty()) {
            activity.lifecycleScope.launch {
                ChatListRefresh(
                    sessionId = sessionId,
                    activity = activity,
                    images = characters,
                    assetNodeIds = distinct,
                ).invoke()
            }
        }
        // Character images are regenerated only when the restored messages contain at least one
        // character card.
        if (messages.isNotEmpty() && messages.any { chatMessageItem -> chatMessageItem is ChatMessageItem.AI.Character }) {
            activity.generateCharacterImages()
        }
        // Any running job is cancelled first so that two typewriter jobs never write into the chat
        // at once. An empty AI row is then appended, historyIndex is set to that row's index (item
        // count minus one), and typewriterText fills that row.
        if (forceNewTask) {
            val job = activity.currentJob
            if (job != null) {
                job.cancel(null)
            }
            activity.currentJob = null
            activity.historyIndex = -1
            val value = activity.aiWriterLazy.value as String
            activity.chatAdapter.addAiMessage("")
            activity.scrollChatToBottom()
            val size = activity.chatAdapter.items.size - 1
            activity.historyIndex = size
            activity.currentJob = activity.lifecycleScope.launch {
                typewriterText(value, size, activity)
            }
        }
        val tracker = activity.tracker
        val sessionId2 = conversation.session.sessionId
        val userMessageCount = activity.countUserMessages(messages)
        // A negative count is stored as 0 under the restored session id.
        tracker.pendingResults.put(sessionId2, userMessageCount.coerceAtLeast(0))

        activity.tracker.reportShowPageIfNeeded(activity.sessionId)
    }
}

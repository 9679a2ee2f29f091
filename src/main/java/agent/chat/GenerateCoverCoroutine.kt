/*
 * Generates clips for exactly one video task from the current script's scenes and character
 * results, and returns the produced clips. The single uiCallback serves as both of the two list
 * callbacks. A separate TaskResultHandler, built with 11 and this task, receives prompt policy
 * violations.
 */
package agent.chat

import agent.PromptPolicyViolation
import app.database.TaskResultHandler
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class GenerateCoverCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val task: VideoTaskResult,
    private val sceneTitle: String,
    private val stableId: String,
    private val index: Int,
    private val uiCallback: TaskResultHandler
) {
    /**
     * Generates for this single task only, at the ratio [sceneTitle], resolution [stableId] and
     * duration [index]. A missing script gives an empty scene list.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(): List<VideoTaskResult> {
        val agent = activity.agent
        val tasks = listOf(task)
        val chatState = activity.chatState
        val scenes: List<AgentScene> = chatState.script?.scenes ?: emptyList()
        return agent.generateVideoClips(
            tasks,
            scenes,
            chatState.characters,
            sceneTitle,
            stableId,
            index,
            uiCallback as (List<VideoTaskResult>) -> Unit,
            uiCallback as (List<VideoTaskResult>) -> Unit,
            TaskResultHandler(11, activity, task) as (List<PromptPolicyViolation>) -> Unit
        )
    }
}

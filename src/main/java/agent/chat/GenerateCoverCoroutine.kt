package agent.chat

import callback.AgentCallback
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class GenerateCoverCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val task: VideoTaskResult,
    private val sceneTitle: String,
    private val stableId: String,
    private val index: Int,
    private val uiCallback: AgentCallback
) {
    /**
     * Generates for this single task only. A missing script gives an empty scene list, but
     * chatState.scenes is lateinit and must already be set.
     */
    suspend fun invoke(): Any? {
        val agent = activity.agent
        val tasks = listOf(task)
        val chatState = activity.chatState
        val scenes: List<AgentScene> = chatState.script?.scenes ?: emptyList()
        // uiCallback fills both callback slots.
        return agent.generateSceneVideos(
            tasks,
            scenes,
            chatState.scenes,
            sceneTitle,
            stableId,
            index,
            uiCallback,
            uiCallback,
            AgentCallback(11, activity, task)
        )
    }
}

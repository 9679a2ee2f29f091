package agent

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse

/**
 * Snapshot of workflow progress; null fields mean that stage has not produced output yet.
 */
data class WorkflowContext (
    val stage: WorkflowStage,
    val script: AgentScriptResponse?,
    val characterImages: List<AgentImageTask>?,
    val storyboardImages: List<AgentImageTask>?,
    val videos: List<AgentVideoTask>?,
    val currentVoiceId: String?,
    val currentVoiceTitle: String?
)

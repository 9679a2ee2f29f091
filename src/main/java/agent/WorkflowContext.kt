/*
 * Snapshot of a workflow at one stage, holding the script, character and storyboard images, videos
 * and the selected voice's id and title. Every field except stage defaults to null, so a context
 * can be built from the stage alone. Later results can be added with the data class's copy().
 */
package agent

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult

data class WorkflowContext (
    val stage: WorkflowStage,
    val script: AgentScriptResponse? = null,
    val characterImages: List<CharacterImageResult>? = null,
    val storyboardImages: List<StoryboardImageResult>? = null,
    val videos: List<VideoTaskResult>? = null,
    val currentVoiceId: String? = null,
    val currentVoiceTitle: String? = null
)

/*
 * Holds the mutable state of one agent chat workflow: the stage, script, scenes, clips, images,
 * voice, character and storyboard results, plus a flow that tells whether a chat request is
 * running. Each alias property reads and writes the same backing field, so setting workflowStage
 * also changes stage and currentStage.
 */
package agent.chat

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import kotlinx.coroutines.flow.MutableStateFlow

class AgentState {
    // 工作流当前阶段
    var stage: WorkflowStage? = null

    // 脚本数据
    var script: AgentScriptResponse? = null

    /**
     * Reading this before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var scenes: List<Any?>

    var videos: List<VideoTaskResult> = emptyList()

    /**
     * Starts as null rather than empty, so readers must handle null apart from an empty list.
     */
    var images: List<VideoTaskResult>? = null

    // 音色
    var timbre: TimbreItem? = null

    // 角色图与分镜图结果
    var characters: List<CharacterImageResult> = emptyList()

    var storyboards: List<StoryboardImageResult> = emptyList()

    /** True while a chat request is running; the send button observes it. */
    val hasChatInProgress = MutableStateFlow(false)

    // Other names the callers use for the fields above.
    var scriptResponse: AgentScriptResponse?
        get() = script
        set(value) { script = value }

    var selectedTimbre: TimbreItem?
        get() = timbre
        set(value) { timbre = value }

    var characterImages: List<CharacterImageResult>
        get() = characters
        set(value) { characters = value }

    /**
     * Both currentStage and workflowStage alias stage, just as voice and selectedTimbre both alias
     * timbre.
     */
    var currentStage: WorkflowStage?
        get() = stage
        set(value) { stage = value }

    var workflowStage: WorkflowStage?
        get() = stage
        set(value) { stage = value }

    var videoTasks: List<VideoTaskResult>
        get() = videos
        set(value) { videos = value }

    var storyboardImages: List<StoryboardImageResult>
        get() = storyboards
        set(value) { storyboards = value }

    var voice: TimbreItem?
        get() = timbre
        set(value) { timbre = value }
}

package agent.chat

import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class AgentState {
    // 工作流当前阶段
    var stage: WorkflowStage? = null

    // 脚本数据
    var script: AgentScriptResponse? = null

    /**
     * lateinit: reading scenes before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var scenes: List<Any?>

    var videos: List<VideoTaskResult>? = null

    var images: List<VideoTaskResult>? = null

    // 音色
    var timbre: TimbreItem? = null
}

package agent.chat

/**
 * 分镜弹窗编辑结束后的聚合结果。
 */
data class VideoStoryboardDialogEditPayload(
    val videos: List<Any?>,
    val ratio: String,
)

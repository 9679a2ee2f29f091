/*
 * Holds one storyboard shot's video generation state. Its constructor inputs (index, image URL,
 * prompt, subtitle, motion prompt) are read-only. The task id, status, video URL, query responses,
 * upload timestamps, duration and error are mutable. It is Serializable, so it can be passed
 * whole.
 */
package com.melvovan.reccloud.http.data.agent

import java.io.Serializable

data class VideoTaskResult(
    val index: Int,
    val storyboardImageURL: String,
    val prompt: String,
    val subtitleContent: String? = null,
    val motionPrompt: String? = null,
    var taskId: String? = null,
    var status: VideoTaskStatus = VideoTaskStatus.PENDING,
    var videoURL: String? = null,
    var queryResponse: AgentVideoTaskQueryResponse? = null,
    var batchQueryResponse: AgentVideoBatchTaskQueryItem? = null,
    var videoOssUpdatedAt: Long? = null,
    var audioOssUpdatedAt: Long? = null,
    var duration: Int = 5,
    var error: String? = null
) : Serializable {

    /**
     * Adds the camera-movement label and motion prompt only when motionPrompt is non-empty; prompt
     * "A" with a null or empty motionPrompt yields just "A".
     */
    val fullPrompt: String
        get() = if (motionPrompt.isNullOrEmpty()) prompt else "$prompt。运镜效果：$motionPrompt"

    /**
     * True for PENDING and RUNNING, exactly the states where VideoTaskStatus.isCompleted is false.
     */
    val isLoading: Boolean
        get() = status == VideoTaskStatus.PENDING || status == VideoTaskStatus.RUNNING
}

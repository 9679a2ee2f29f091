/*
 * Holds storyboard video tasks and derives completion, success count, total duration and whether
 * to show the confirm button.
 */
package com.melvovan.reccloud.http.data.agent

// 分镜视频数据类
data class StoryboardVideosData(
    var videos: List<VideoTaskResult>,
    var isGenerating: Boolean,
    var isConfirmed: Boolean = false
) {
    fun isAllCompleted(): Boolean = !isGenerating && videos.all { it.status.isCompleted }
    val successCount: Int get() = videos.count { it.status == VideoTaskStatus.SUCCEEDED && it.videoURL != null }
    val totalCount: Int get() = videos.size
    /**
     * Sums the durations of SUCCEEDED tasks, including ones without a video URL, which
     * successCount skips.
     */
    val totalDuration: Int get() = videos.filter { it.status == VideoTaskStatus.SUCCEEDED }.sumOf { it.duration }
    val shouldShowConfirmButton: Boolean get() = isAllCompleted() && successCount > 0 && !isConfirmed
}

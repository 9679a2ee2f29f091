/*
 * Maps status strings onto four states and folds aliases into them, so queued becomes PENDING,
 * processing becomes RUNNING and canceled becomes FAILED. A null or unrecognized value also
 * becomes FAILED, and isCompleted marks the two terminal states.
 */
package com.melvovan.reccloud.http.data.agent

/**
 * 视频任务状态
 */
enum class VideoTaskStatus(val value: String) {
    PENDING("pending"),
    RUNNING("running"),
    SUCCEEDED("succeeded"),
    FAILED("failed");

    val isCompleted: Boolean
        get() = this == SUCCEEDED || this == FAILED

    companion object {
        /**
         * 从状态字符串映射到 VideoTaskStatus，null 或无法识别的值映射为 FAILED
         * 兼容的状态值：pending, queued, running, processing, succeeded, failed, canceled
         */
        fun from(value: String?): VideoTaskStatus {
            if (value == null) return FAILED
            // Matching is case-sensitive, so "Running" matches no branch or entry value and maps
            // to FAILED.
            return when (value) {
                "pending", "queued" -> PENDING
                "running", "processing" -> RUNNING
                "succeeded" -> SUCCEEDED
                "failed", "canceled" -> FAILED
                else -> entries.firstOrNull { it.value == value } ?: FAILED
            }
        }
    }
}

/*
 * Status of one export task as returned by a query: state, progress, result location and created,
 * updated and completed timestamps, all nullable except the task id.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Unlike the batch query item, this class does not implement Serializable.
 */
data class AgentVideoExportTaskQueryResponse(
    @FieldName("task_id")
    val taskId: String,
    val state: Int? = null,
    val progress: Int? = null,
    @FieldName("video_url")
    val videoUrl: String? = null,
    @FieldName("video_oss_object")
    val videoOssObject: String? = null,
    @FieldName("created_at")
    val createdAt: Long? = null,
    @FieldName("updated_at")
    val updatedAt: Long? = null,
    @FieldName("completed_at")
    val completedAt: Long? = null
)

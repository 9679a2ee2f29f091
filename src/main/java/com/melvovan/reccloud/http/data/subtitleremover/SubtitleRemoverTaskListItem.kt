/*
 * Gson model of one task list entry that mixes server fields with fields kept on the client.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.melvovan.reccloud.bean.LocalFileBean

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverTaskListItem(
    @FieldName("task_id")
    val taskId: String,
    @FieldName("task_type")
    val taskType: Int? = null,
    var state: Int,
    val duration: Int? = null,
    var progress: Int? = null,
    val title: String? = null,
    @FieldName("created_at")
    val createdAt: Long? = null,
    @FieldName("cover_url")
    val coverUrl: String? = null,
    var downloadStatus: Int = 0,
    var downloadProgress: Int = 0,
    var isLocalFile: Boolean = false,
    var localFileBean: LocalFileBean? = null
)

/*
 * Holds one video's details and counters for editing, reusing the upload package's Category for
 * its category field.
 */
package com.melvovan.reccloud.http.data.videolist

import com.melvovan.reccloud.http.data.uploadcloud.Category

data class ResponseVideoEdit(
    val uniq_id: String,
    val uniqId: String?,
    val type: Int? =0,
    val title: String,
    val description: String,
    val permission: Int,
    val password: String,
    val enable_comment: Int,
    val play_count: Int,
    val like_count: Int,
    val status: Int,
    val cover: String,
    val created_at: Long,
    val shared_to_group: Int,
    val size: Long,
    val duration: Long,
    val user_id: Long,
    val category: Category,
    val app_lang: String?,
    val app_id: String?,
    val app_version: String?,
    val video_open_url: String?
)

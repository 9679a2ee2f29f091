/*
 * Holds one file's basic record in non-null fields: its Category, uniq_id, title and description,
 * size, created_at, duration, status, permission, play and like counts, and cover.
 */
package com.melvovan.reccloud.http.data.videolist

import com.melvovan.reccloud.http.data.uploadcloud.Category

data class ResponseFileBaseInfoItem(
    val category: Category,
    val uniq_id: String,
    val title: String,
    val size: Long,
    val description: String,
    val created_at: Long,
    val status: Int,
    val permission: Int,
    val play_count: Int,
    val like_count: Int,
    val duration: Long,
    val cover:String
)

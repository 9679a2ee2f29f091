/*
 * Carries one media item's response fields; user_id and open_url are nullable, so callers must
 * handle them being absent.
 */
package com.melvovan.reccloud.http.data.videolist

data class ResponseMediaInfo(
    val uniqid: String,
    val type: Int,
    val title: String,
    val permission: Int,
    val enable_comment: Int,
    val status: Int,
    val user_id: Long?,
    val duration: Long,
    val open_url: String?,
    val cover_url: String,
    val created_at: Long,
    val formats: List<Format>,
    val user: User,
    val source: Int,
)

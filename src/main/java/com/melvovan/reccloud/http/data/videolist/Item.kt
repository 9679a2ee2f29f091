/*
 * Describes one video entry by its ids, text, permission and password, counters, status, cover,
 * timing, size, owner and category.
 */
package com.melvovan.reccloud.http.data.videolist

import com.melvovan.reccloud.http.data.uploadcloud.Category

/**
 * Both uniq_id and uniqid are kept as separate fields, and unlike GroupInfo no field here is
 * nullable.
 */
data class Item(
    val uniq_id: String,
    val uniqid: String,
    val type: Int,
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
    val user_id: Int,
    val category: Category
)

/*
 * Holds one video record: two separate id strings, text, access settings, counters, sizes, owner
 * id and a nested Category. Every field is read-only.
 */
package com.melvovan.reccloud.http.data.uploadcloud

data class PutVideoData(
    val uniq_id: String,
    val uniqid: String,
    val type: Int,
    val title: String,
    val description: String,
    val permission: Int,
    val password: String,
    val enableComment: Int,
    val playCount: Int,
    val likeCount: Int,
    val status: Int,
    val cover: String,
    val createdAt: Int,
    val sharedToQroup: Int,
    val size: Long,
    val duration: Long,
    val userId: Int,
    val category: Category,
    val videoOpenUrl: String
)

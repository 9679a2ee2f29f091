/*
 * Immutable record of one video entry; equality and copy cover all seventeen fields.
 */
package com.melvovan.reccloud.http.data.videolist

/**
 * Six fields are nullable; ext defaults to an empty string and source to 0, so constructor calls
 * may omit them.
 */
data class FileInfo(
    val uniqid: String,            // 视频ID
    val title: String,             // 视频标题
    val updated_at: Long,
    val type: Int,                 // 视频类型
    val play_count: Long,           // 播放次数
    val permission: Int,           // 视频权限
    val description: String,       // 视频描述
    val password: String,          // 视频密码
    val audit_state: Int,          // 审核状态
    val covers: List<String>?,      // 封面列表
    val cover: String?,            // 封面
    val video_count: Long?,         // 视频数量
    val size: Long?,                // 视频文件大小
    val duration: Long?,            // 视频时长
    val state: Int,
    val ext: String? = "",
    val source: Int = 0

)

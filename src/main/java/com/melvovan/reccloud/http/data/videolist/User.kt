package com.melvovan.reccloud.http.data.videolist

/**
 * Plain user record; user_id is Long to match user_id elsewhere.
 */
data class User (
    val user_id: Long,  // 用户id
    val nickname: String,   // 用户昵称
    val type: Int  // 用户类型
)

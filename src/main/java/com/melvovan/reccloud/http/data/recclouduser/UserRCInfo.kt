/*
 * Holds a user's Int id and non-null telephone, nickname and avatar strings.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class UserRCInfo(
    val user_id: Int,
    val telephone: String,
    val nickname: String,
    val avatar_url: String,
)

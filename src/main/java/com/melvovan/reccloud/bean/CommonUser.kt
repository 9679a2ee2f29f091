/*
 * Plain user record whose property names keep snake_case spelling as written.
 */
package com.melvovan.reccloud.bean

data class CommonUser(
    val api_token: String,
    val nickname: String,
    val telephone: String,
    val created_at: Long
)

/*
 * Holds an app key, token, task id and expiry time, all as strings.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealtimeSTTToken(
    val app_key: String,
    val expire_time: String,
    val task_id: String,
    val token: String
): Serializable

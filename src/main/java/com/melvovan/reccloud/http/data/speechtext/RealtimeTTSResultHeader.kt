/*
 * Header fields of a realtime result: message and task ids, name, namespace, and a status code
 * with its text.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealtimeTTSResultHeader(
    val message_id: String,
    val name: String,
    val namespace: String,
    val status: Int,
    val status_text: String,
    val task_id: String
) : Serializable

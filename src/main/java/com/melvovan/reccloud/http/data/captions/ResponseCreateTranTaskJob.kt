/*
 * Holds a task job reply with a task id, numeric state and progress, plus language and subtitle
 * results that default to null.
 */
package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.http.data.Subtitle

import java.io.Serializable

data class ResponseCreateTranTaskJob(
    var task_id: String,
    var state: Int,
    var progress: Int,
    var lang: String? = null,
    var result: MutableList<Subtitle>? = null
) : Serializable

/*
 * Pairs one video's uniqid with its audit state code.
 */
package com.melvovan.reccloud.http.data.videolist

data class StatusResponse(
    val uniqid: String,
    val audit_state: Int
)

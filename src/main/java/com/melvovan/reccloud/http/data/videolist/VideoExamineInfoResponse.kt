/*
 * Response wrapping a required, non-null list of StatusResponse entries under the JSON key
 * "state".
 */
package com.melvovan.reccloud.http.data.videolist

data class VideoExamineInfoResponse(
    val state: List<StatusResponse>
)

/*
 * Carries one serializable realtime result: fixed and unfixed text, confidence, index, status and
 * time.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealtimeTTSResultPayload(
    val confidence: Double,
    val fixed_result: String,
    val index: Int,
    var result: String,
    val status: Int,
    val time: Long,
    val unfixed_result: String,
    var end: Boolean = false,
) : Serializable

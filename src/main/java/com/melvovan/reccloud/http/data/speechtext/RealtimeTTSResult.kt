/*
 * Wraps one realtime result as a header object and a payload object.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealtimeTTSResult(
    val header: RealtimeTTSResultHeader,
    val payload: RealtimeTTSResultPayload
) : Serializable

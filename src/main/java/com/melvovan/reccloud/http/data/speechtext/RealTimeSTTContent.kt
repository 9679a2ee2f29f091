/*
 * Pairs a language string with its RealtimeTextSegments list, and can be Java-serialized.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class RealTimeSTTContent(
    var language: String,
    var content: List<RealtimeTextSegments>
) : Serializable

/*
 * Request body that carries a list of RealtimeKeyPoint values.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

import com.google.gson.annotations.SerializedName as FieldName

data class KeyPointSaveReq(
    @field:FieldName("key_points")
    val keyPoints: List<RealtimeKeyPoint>
) : Serializable

package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

import nb.FieldName

/**
 * FieldName maps keyPoints to the serialized key "key_points"; renaming the property leaves the
 * wire name unchanged.
 */
data class KeyPointSaveReq(
    @field:FieldName("key_points")
    val keyPoints: List<RealtimeKeyPoint>
) : Serializable

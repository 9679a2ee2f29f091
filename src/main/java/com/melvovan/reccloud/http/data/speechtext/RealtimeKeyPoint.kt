package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

/**
 * 关键点[RealtimeKeyPoint] 实体类
 */

data class RealtimeKeyPoint(
    @FieldName("topic")
    var topic:String,
    @FieldName("points")
    var points:MutableList<String>
):Serializable

package com.melvovan.reccloud.http.data.quavenia

//保存字幕成视频的请求体
data class RequestSaveCaptionsMergeQuaveNia(
    var task_id: String,
    var state:Int,
    var progress:Int,
    var result:String
)

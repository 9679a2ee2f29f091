package com.melvovan.reccloud.http.data.quavenia

//重试字幕成视频任务
data class RequestVTCaptionsMergeTryAgain(
    var total_count: Int,
    var items: List<ListState>,
    var task_id: String,
    var state:Int,
    var progress:Int,
    var result:String
)

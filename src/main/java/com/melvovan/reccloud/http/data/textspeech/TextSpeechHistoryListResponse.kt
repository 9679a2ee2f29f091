package com.melvovan.reccloud.http.data.textspeech

//文档 多主播合成历史
data class TextSpeechHistoryListResponse(
    var page: Int = 0,
    var perPage: Int = 10,
    var items: MutableList<ItemSTMul>,
    var total_count: Int = 0,
    var search: String = ""
)

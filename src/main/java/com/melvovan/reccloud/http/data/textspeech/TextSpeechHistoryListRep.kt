package com.melvovan.reccloud.http.data.textspeech

//文档 多主播合成历史条件查询
data class TextSpeechHistoryListRep (
    var page: Int = 0,
    var perPage: Int = 10,
    var taskIds: MutableList<String> = mutableListOf(),
    var search: String = ""
)

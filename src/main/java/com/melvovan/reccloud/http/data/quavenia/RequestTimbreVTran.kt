package com.melvovan.reccloud.http.data.quavenia

//对口型的声音查询
data class RequestTimbreVTran(
    var text_language: String? = null,
    var category:String? = null,
    var type:Int = 0
)

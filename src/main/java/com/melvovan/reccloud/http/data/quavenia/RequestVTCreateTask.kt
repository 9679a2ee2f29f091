package com.melvovan.reccloud.http.data.quavenia

/**
 * 创建视频翻译任务
 * @property uniqid 这是一个转换的时候，设备的唯一的识别码 可有可无
 * @property url url里面包含了一段翻译之后的语言
 * @property language 选择的语言
 * @property voice 选择的语言音色，语言之前要一一对应
 */
data class RequestVTCreateTask(
    var uniqid:String?,
    var url:String?,
    var language:String,//编号
    var voice: String,//名字
    var filename:String?
)

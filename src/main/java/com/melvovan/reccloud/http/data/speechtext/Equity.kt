/*
 * Quota and pricing figures whose property names match snake_case keys directly.
 */
package com.melvovan.reccloud.http.data.speechtext

/**
 * Only the three trailing fields are var; the first five are fixed once built.
 */
data class Equity(
    val limit: Int,
    val used: Int,
    val price: Int,
    val limit_duration: Int,
    val base_duration: Int,
    var speaker_identification_limit_duration:Long,//该任务识别免费分钟数
    var price_polish_advanced:Int,//高阶润色价格
    var price_speaker_identification_more:Int,//超出免费时长部分需额外支付的费用
)

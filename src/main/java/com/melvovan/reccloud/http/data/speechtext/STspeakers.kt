package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * 类描述：语音转文字专用的speakers类
 */
data class STspeakers(
    var speaker:String,
    var gender:Int,
):Serializable

/*
 * Holds recognition quota: a count limit with its used count, plus two duration caps.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep

@Keep
data class VTRecognition(
    var limit: Int,    //识别次数上限
    var used: Int,    //已使用次数
    var limit_duration: Long,   //识别时长上限
    var speaker_identification_limit_duration: Long,   //说话人总分时长上限
)

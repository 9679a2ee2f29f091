/*
 * Only uniqid, title and language must be given, because the integer options default to 0 and the
 * strings default to empty.
 */
package com.melvovan.reccloud.bean

data class SpeechTextTaskReq(
    var uniqid: String,
    var title: String,
    var language: String,
    var summaryType: Int = 0,
    var truncationAt: Int = 0,
    var speakerIdentification: Int = 0,
    var polishType: Int = 0,
    var keyPoints: String = "", // 关键点
    var taskId: String = "",
)

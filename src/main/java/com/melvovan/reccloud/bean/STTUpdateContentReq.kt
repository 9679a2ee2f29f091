/*
 * Carries the update for one speech-to-text task: original, polished and summary contents, plus
 * the languages ticked for each.
 */
package com.melvovan.reccloud.bean

import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SummaryContent

/**
 * Only taskId is required; every other field defaults to null.
 */
data class STTUpdateContentReq(
    var taskId: String,
    var summary_type: Int? = null,
    var origin_contents: List<SpeechTextContent>? = null,
    var polish_contents: List<SpeechTextContent>? = null,
    var summary_contents: List<SummaryContent>? = null,
    var selected_language_origin: List<String>? = null,//原文勾选语种
    var selected_language_polish: List<String>? = null,//润色勾选语种
    var selected_language_summary: List<String>? = null//摘要勾选语种
)

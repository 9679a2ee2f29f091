/*
 * Holds the data for saving a task: taskId and language are required, while the segment lists,
 * plain-text content pairs, bilingual text and summary stay null unless set.
 */
package com.melvovan.reccloud.bean

import com.melvovan.reccloud.http.data.speechtext.STContent

data class SpeechTextSaveReq(
    var taskId: String,
    var language: String,
    var selectedType: Int = 0,
    var bilingualContent: String? = null,

    var originContents: List<STContent>? = null,
    var contents: List<STContent>? = null,

    var originContent: String? = null,
    var content: String? = null,

    var summary: String? = null,
    var summaryType: Int = 0
)

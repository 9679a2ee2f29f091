/*
 * Request for a realtime translation update of one task; both origin fields are optional strings.
 */
package com.melvovan.reccloud.http.data.speechtext

data class RealtimeTranslationUpdateReq(
    var task_id: String,
    var type: Int,
    var language: String,
    var origin_content: String? = null,
    var origin_contents: String? = null
)

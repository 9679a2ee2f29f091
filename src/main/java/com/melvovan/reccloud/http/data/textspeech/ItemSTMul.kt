/*
 * Mutable item record; only id, summary and duration have defaults, so every other field must be
 * passed when constructing it.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ItemSTMul(
    var id: Int = 0,
    var task_id: String,
    var title: String,
    var summary: String = "",
    var state: Int,
    var progress: Int,
    var url: String,
    var created_at: Long,
    var updated_at: Long,
    var duration: Long = 0L,
    var localProgress: Int
) {

}

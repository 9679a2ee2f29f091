/*
 * Mutable holder with a default for every field, so an instance can start empty and be filled
 * later.
 */
package com.melvovan.reccloud.bean

data class OssAppendResult(
    var fileName: String = "",
    var size: Long = 0L,
    var resource_id: String = "",
    var type: Int = 0,
    var cover_url: String = "",
    var duration: Long = 0L,
    var uniqid: String = "",
    var user_id: String = "",
    var task_id: String = "",
    var url: String = "",
    var uri: String = ""
)

/*
 * Names several videos by uniqid; type can be changed after construction.
 */
package com.melvovan.reccloud.http.data.videolist

data class VideoExamineInfoRequest (
    val uniqids: List<String>,
    var type: Int
)

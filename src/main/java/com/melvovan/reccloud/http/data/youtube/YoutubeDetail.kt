/*
 * Models one link task's detail, with its state, progress, error, subtitles and summary text, read
 * from JSON by Gson.
 */
package com.melvovan.reccloud.http.data.youtube

import com.google.gson.annotations.SerializedName as b_2

/**
 * The aliased SerializedName maps snake_case JSON keys, and the other properties match their JSON
 * names directly.
 */
data class YoutubeDetail(
    @b_2("task_id")
    var taskId: String,
    var state: Int,
    var progress: Int,
    var error: YoutubeDetailError,
    var title: String,
    var uniqid: String,
    var url: String,
    var summary: String,
    var duration: Long,
    var subtitles: List<YoutubeSubtitle>?,
    @b_2("has_subtitle")
    var hasSubtitle: Int,
    var summarized: Int,
    @b_2("origin_type")
    var originType: Int? = null,
    var type: Int
)

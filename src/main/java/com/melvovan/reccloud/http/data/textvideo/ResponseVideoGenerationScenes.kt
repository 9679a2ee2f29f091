/*
 * Carries one video generation response: progress, state, a nullable scene list, subtitle style,
 * voice and output settings; only uniqid may be omitted, and it is nullable.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

data class ResponseVideoGenerationScenes(
    val group_id: String,
    val progress: Int,
    val state: Int,
    val list: MutableList<VideoSceneItem>?,
    var subtitle_style: ResponseStyleDataVTran?,
    var language: String,
    var voice: String,
    var volume : Int,
    var resolution: Int,
    var aspect_ratio: Int,
    var video_url: String,
    var duration: Long,
    var subject: String,
    var progress_type: Int,
    val uniqid: String? = ""
)

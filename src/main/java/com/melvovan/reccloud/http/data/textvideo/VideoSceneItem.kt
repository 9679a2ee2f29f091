/*
 * Holds one scene record with task id, prompt and media links; sort and status stay read-only.
 */
package com.melvovan.reccloud.http.data.textvideo

import java.io.Serializable

data class VideoSceneItem(
    var task_id: String,
    var subject: String,
    var image_url: String,
    var video_url: String,
    val sort: Int,
    var state: Int,
    val status: Int,
    var prompt: String
) : Serializable

/*
 * Holds one task record with its display fields, processing state and progress, and local download
 * progress and status.
 */
package com.melvovan.reccloud.http.data.textvideo

/**
 * The var fields can be changed in place after creation, while the nullable fields may be absent.
 */
data class TVInfo(
    var cover_url:String,
    var state:Int,
    var progress:Int,
    var title:String,
    var uniqid:String,
    val task_id:String,
    val open_url:String,
    val vod_url:String? = "",
    val created_at:Long,
    val duration:Long?,
    val size:Long?,
    val task_type: Int = 0,
    var downloadProgress:Int = 0,
    var downloadStatus:Int = 0,
    var progress_type: Int? = null,
    var cost_points: Int? = null,
    var video_state: Int? = null,
    var template_id: String = "",
)

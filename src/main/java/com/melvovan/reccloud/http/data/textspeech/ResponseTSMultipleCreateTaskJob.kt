/*
 * Holds one task job's contents, characters, progress, state and three timestamps, and implements
 * Serializable.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

/**
 * contents may be null, and background_music may be left out, defaulting to null.
 */
data class ResponseTSMultipleCreateTaskJob(
    var task_id:String,
    var language:String,
    var contents:MutableList<ContentsMultip>?,
    var characters: MutableList<CharactersMultip>,
    var progress:Int,
    var state:Int,
    var created_at:Long,
    var processed_at:Long,
    var completed_at:Long,
    var background_music: BgMusic? = null
):Serializable

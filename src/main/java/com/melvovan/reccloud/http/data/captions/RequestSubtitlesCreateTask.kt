/*
 * Holds the parameters of a subtitle task on top of CommonParams; every field has a default, so
 * callers set only what they need.
 */
package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import net.rentarex.CommonParams

/**
 * Only return_type, subtitle_elimination and model_type are non-nullable, and elimination_boxs
 * starts as null rather than an empty list.
 */
data class RequestSubtitlesCreateTask(
    var uniqid: String? = "",
    var language: String? = "",
var task_id: String? = "",
var truncated_at: Int? = 0,
var version: Int? = 2, //字幕版本
var type: Int? = 4, //任务类型
var return_type: Int = 0,
var subtitle_elimination: Int = 0, // 字幕擦除
var elimination_boxs: List<SubtitleBox>? = null,
var model_type: Int = 0, // 字幕擦除模型类型

    ):
    CommonParams()

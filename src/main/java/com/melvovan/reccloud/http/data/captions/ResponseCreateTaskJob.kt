package com.melvovan.reccloud.http.data.captions

import java.io.Serializable

/**
 *  字幕/翻译结果文件  task_id 任务id;  state 状态;  subtitles 字幕
 */
data class ResponseCreateTaskJob(
    var task_id: String, var state: Int, var progress: Int, var duration: Long, var process_at: Long,
    var type: Int?, var created_at: Long, var completed_at: Long, var source_language: String = "",
    var url: String = "", var subtitles: List<VSResult>, var file: String?
) : Serializable

/*
 * Mutable record of one subtitle history entry; its var properties allow in-place updates.
 */
package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.bean.LocalFileBean

/**
 * Callers must pass type and all fields before task_id; the others default to empty, zero, false
 * or null.
 */
data class SubtitleHistory(
    var uniqid: String,
    var title: String,
    var cover: String,
    var url: String,
    var duration: Long,
    var size: Long,
    var ext: String,
    var created_at: Long,
    var task_id: String = "",
    var state: Int = 0,
    var progress: Int = 0,
    var type: Int,
    var isLocalFile: Boolean = false,
    var localFileBean: LocalFileBean? = null,
    var status: Int = 0,
    var downloadProgress: Int = 0,
    var downloadStatus: Int = 0
)

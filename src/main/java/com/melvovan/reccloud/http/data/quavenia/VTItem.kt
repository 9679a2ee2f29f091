/*
 * Holds one task entry with its status, languages, progress, media details and type codes, plus
 * client-side fields that record whether the entry is a local file (with its LocalFileBean) and
 * its download progress and status.
 */
package com.melvovan.reccloud.http.data.quavenia

import com.melvovan.reccloud.bean.LocalFileBean

/**
 * Callers must supply every field that has no default.
 */
data class VTItem(
    var status: Int = 0,
    var task_id: String = "",
    var title: String = "",
    var subtitle_changed: Int,
    var subtitle_type: Int,
    var source_lang: String? = "",
    var target_lang: String? = "",
    var step: Int,
    var state: Int,
    var progress: Int,
    var duration: Long,
    var cover_url: String?,
    var uniqid: String,
    var size: Long,
    var type: Int,
    var created_at: Int,
    var speaker_identification: Int?,
    var resource_type: Int,
    //用于记录本地数据
    var isLocalFile: Boolean = false,
    var localFileBean: LocalFileBean? = null,
    var downloadProgress: Int = 0,
    var downloadStatus: Int = 0,
)

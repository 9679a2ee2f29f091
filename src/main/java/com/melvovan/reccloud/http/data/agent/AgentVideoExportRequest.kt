/*
 * Request body for a video export, listing the clips together with a subtitle style and a switch
 * for subtitles.
 */
package com.melvovan.reccloud.http.data.agent

import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.google.gson.annotations.SerializedName as FieldName

/**
 * enableSubtitle defaults to false, so subtitles stay off unless set.
 */
data class AgentVideoExportRequest(
    val materials: List<AgentVideoExportMaterial>,
    @FieldName("subtitle_style")
    val subtitleStyle: ResponseStyleDataVTran,
    @FieldName("enable_subtitle")
    val enableSubtitle: Boolean = false
)

/*
 * Describes one realtime task record with Gson's SerializedName imported as FieldName, which maps
 * snake_case keys such as task_id onto camelCase properties; the class is also
 * java.io.Serializable.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

/**
 * Only textSegments is nullable. localFilePath has no FieldName mapping and defaults to empty.
 * Title, key points, summary fields, url and origin contents are var, so they can change after
 * construction.
 */
data class RealtimeTaskDetail(
    @FieldName("id") val id: Long,
    @FieldName("task_id") val taskId: String,
    @FieldName("title") var title: String,
    @FieldName("text_segments") val textSegments: List<RealtimeTextSegments>?,
    @FieldName("keywords") val keywords: List<String>,
    @FieldName("key_points") var keyPoints: List<RealtimeKeyPoint>,
    @FieldName("summary_type") var summaryType: Int,
    @FieldName("summary_content") var summaryContent: String,
    @FieldName("total_duration") val totalDuration: Long,
    @FieldName("url") var url: String,
    @FieldName("created_at") val createdAt: Long,
    @FieldName("updated_at") val updatedAt: Long,
    @FieldName("translations") val translations: RealTimeSTTTranslations,
    @FieldName("origin_contents") var originContents: List<RealTimeSTTContent>,
    @FieldName("language") val language: String,
    var localFilePath: String = "" //本地文件路径
) : Serializable

/*
 * Holds one speech-to-text record parsed by Gson. Server fields are mapped from snake_case JSON
 * keys. Local-file and truncation settings are kept beside them.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName
import com.melvovan.reccloud.bean.LocalFileBean
import java.io.Serializable

/**
 * Progress, state and title are mutable, so a held item can be updated in place. Fields without
 * SerializedName use their Kotlin names as JSON keys.
 */
data class SpeechTextResultItem(
    @SerializedName("content")
    val content: String?,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("progress")
    var progress: Int,
    @SerializedName("source_language")
    val sourceLanguage: String,
    @SerializedName("state")
    var state: Int,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updated_at")
    val updatedAt: Long,

    //是否是本地文件
    var isLocalFile: Boolean = false,
    //本地文件对象
    var localFileBean: LocalFileBean,
    //是否截取文件
    var isTruncation: Boolean = false,
    //截取文件时间
    var isTruncationTime : Int = 600, // 默认 10 分钟 单位：秒
    var languageCode: String = "",
    @SerializedName("speaker_identification")
    var speakerIdentification:Int = 0,
): Serializable

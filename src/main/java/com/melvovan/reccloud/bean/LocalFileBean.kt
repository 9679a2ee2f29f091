package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room entity for the local_files table. The id and updatedAt fields default to the construction
 * time in milliseconds. Because id is the primary key, two beans built in the same millisecond get
 * the same key unless id is set. Serializable lets the bean travel inside an Intent or Bundle.
 */
@Entity(tableName = "local_files")
data class LocalFileBean(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var userId: String = "",
    var title: String = "",
    var duration: Long = 0,
    var updatedAt: Long = System.currentTimeMillis(),
    var filePath: String = "",
    var fileSize: Long = 0L,
    var fileType: Int = 0, //0:audio, 1:video, 2:images
    var aliUniqidTemp: String? = null, //文件关联整个任务的唯一id
    var ossUrl: String? = null,//oss上传的URL
    var isSeniorPhoto: Boolean = false,
    //当isSeniorPhoto = true时， //高级照片通过图片合成的视频上传OSS的URL
    var modifySizeChangePath: String = "",
    var jumpResultUploadFalse: Boolean = false,

    var isSource: Int = 0, // 任务来源 0：转录  1：编辑  2：发现
    var uploadStatus: Int = 0, // 0:上传成功 1：上传失败 2：上传中
    var uploadType: Int = 0, // 0:默认转录音频  1：编辑音视频  2：编辑图转音频  3：编辑音转音频  4：创建文件夹
    var createTask: Int = 0,// 0:创建本地任务 FileSources.SOURCES_LOCAL_RECORDING  1.创建任务 FileSources.SOURCES_RECORDING
    var convertToText: Int = 0,
    var summaryType: Int = 0,
    var multiSpeaker: Int = 0,
    var polishType: Int = 0,
    var keyPoints: String = "",

    var fileTaskType: Int = 0,//保存的任务类型

    ) : Serializable

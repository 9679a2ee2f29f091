package com.melvovan.reccloud.http.data.agent

// 分镜图片结果数据类
data class StoryboardImageResult(
    val index: Int,
    val prompt: String,
    val motionPrompt: String? = null,
    val voiceover: String? = null,
    val characters: List<CharacterImageResult>? = null,
    var taskId: String? = null,  // 任务ID
    val characterImageURL: String? = null, // 角色图片URL
    var imageURL: String? = null,    // 图片URL
    var remoteImageURL: String? = null, // 远程图片URL
    var isLoading: Boolean = true,
    var error: String? = null,
    var imageOssObject: String? = null, // 图片OSS对象名
    var imageOssUpdatedAt: Long? = null // 图片OSS更新时间
)

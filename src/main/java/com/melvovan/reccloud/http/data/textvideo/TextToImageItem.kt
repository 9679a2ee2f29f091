package com.melvovan.reccloud.http.data.textvideo

/**
 * Image_url is meaningful only when state is 2. The separate status field carries the task result,
 * where -1 means failed and 2 means review failed.
 */
data class TextToImageItem(
    val task_id: String,// 文生图任务ID
    val subject: String,// 文生文主题，即用户输入的文本
    val image_url: String,//图片url，state==2时，值有效
    val state: Int,//当前状态 0：生成图片中 1:完成并使用了该图片生成视频  2：完成图片生成
    val status: Int//任务执行result  -1失败 0成功（生成） 1审核中 2审核失败（人工审核)
)

/*
 * Holds the prompt, style and aspect ratio for a video task; none may be null.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestTVSeniorCreateTask(
    var text_prompt: String,// 视频的提示词
    var styles: String,// 视频风格
    var video_aspect: Int// 视频纵横比
)

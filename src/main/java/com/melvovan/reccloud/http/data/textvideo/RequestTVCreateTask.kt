package com.melvovan.reccloud.http.data.textvideo

/**
 * Request body for creating a text-to-video task. Property names use snake_case as written, so the
 * field keys match them directly. voice, subtitle_enabled, font_type, font_size and stroke_width
 * are non-null and must always be supplied.
 */
data class RequestTVCreateTask(
    var video_aspect: Int?,// 视频纵横比
    var video_subject: String?,// 视频主题
    var video_script: String?,// 视频文案
    var video_duration_type: Int?,// 视频时长档位
    var voice: String,// 配音
    var bgm_type: Int?,// 视频背景音乐类型
    var bgm_file: String?,// 自定义背景音乐
    var subtitle_enabled: Boolean,// 是否包含字幕
    var subtitle_position: Int?,// 字幕位置
    var font_type: Int,// 字体类型
    var font_size: Int,// 字号
    var text_fore_color: String?,// 字体颜色
    var stroke_color: String?,// 描边颜色
    var stroke_width: Int,// 描边宽度
    var language: String?,// 文案语言
    var styles: String?// 视频风格
)

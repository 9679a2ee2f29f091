package com.melvovan.reccloud.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one translation task. Both id and fileId default to the creation time in
 * milliseconds, so two tasks built in the same millisecond share an id and collide on the primary
 * key.
 */
@Entity(tableName = "video_translate_tasks")
data class VideoTranslateTask(
    @PrimaryKey
    var id:Long = System.currentTimeMillis(), // timeTamp
    var userId:String = "",
    var fileId:Long = System.currentTimeMillis(), // 文件id，时间戳
    var originLang: String = "", // 源语言
    var targetLang: String = "", // 翻译目标语言
    var voice:String = "", // 配音对象
    var speechRate:Float = 1F, // 视频播放速度
    var volume:Int = 100, // 配音音量 100：原音量 <100：小音量 >100：大音量 范围0-300
    var recognitionType:Int = 0,	 // 识别类型 0：人声识别 1：识别背景人声
    var voiceType:Int = 0, // 配音类型 0：生成额外音轨 1：替换原音轨 2：同步配音轨
    var cloneLevel:Int = 0, // 克隆等级 0 .. 1
    var isTruncationTime:Int = 0, // 是否裁剪视频时长至原视频时长 0：否 1：是
    var speakerIdentification:Int = 0, // 说话人识别开关 0：关闭 1：开启
    var subtitleElimination:Int = 0, // 字幕擦除开关 0：关闭 1：开启(此开启状态下的参数如下)
    var eliminationBoxs:String = "", // 擦除框列表
    var modelType:Int = 0, // 识别模型 0：使用默认模型
    var videoSlowDown:Int = 0, // 慢放快放控制模式 0：使用原始音频(原始音频的播放速度，取固定值的优先级大于变速) 1：使用缩放后音频 2：使用翻译文本匹配模式(当文本与原视频没有对齐，则优先使用文本匹配模式)
    var boxX: Int = 0, // 擦除框左上角位于视频宽的x点
    var boxY: Int = 0,
    var boxWidth: Int = 0,
    var boxHeight: Int = 0,

)

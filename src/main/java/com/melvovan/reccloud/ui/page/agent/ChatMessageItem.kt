/*
 * Models each entry of an agent chat as a closed set of message types, so a when over
 * ChatMessageItem can cover every case without an else branch. User text sits apart from the
 * nested AI family, whose subtypes each carry one kind of agent output: plain text, a script card,
 * character or storyboard image lists, videos, a voice choice, video settings, a loading marker or
 * a price quote. Script, Character, Storyboard, VoiceSelect and QuoteConfirm keep their confirmed
 * and expired flags in var fields that can be changed in place. Video, VideoConfig and Loading
 * hold only val fields, so any change to them needs copy().
 */
package com.melvovan.reccloud.ui.page.agent

import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import app.agent.click.ItemCategory

/**
 * Every subtype is a data class, so equals and hashCode include the var flags, and flipping
 * isConfirmed or isExpired changes how an item compares with an earlier copy of itself. Storyboard
 * and Video default their ratio to 9:16. QuoteConfirm takes totalCost as given, defaulting to 0,
 * and does not work it out from the counts and unit prices it also holds.
 */
sealed class ChatMessageItem {
    // 用户消息
    data class User(
        val text: String,
        val tag: String? = null
    ) : ChatMessageItem()

    // AI 消息（支持多种类型）
    sealed class AI : ChatMessageItem() {
        // 文本消息
        data class Text(
            val text: String,
            val tag: String? = null
        ) : AI()

        // 剧本卡片
        data class Script(
            val script: AgentScriptResponse,
            var isExpanded: Boolean = false,
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false // 是否过期
        ) : AI()

        // 角色图片列表
        data class Character(
            val characters: List<CharacterImageResult>,
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false // 是否过期
        ) : AI()

        // 分镜图片列表
        data class Storyboard(
            val storyboards: List<StoryboardImageResult>,
            val ratio: String = "9:16",
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false // 是否过期
        ) : AI()

        // 视频列表（支持多个视频）
        data class Video(
            val videos: List<VideoTaskResult>,
            val ratio: String = "9:16",
            val subtitleStyle: ResponseStyleDataVTran? = null,
            val isExpired: Boolean = false, // 是否过期
            val isDownloading: Boolean = false, // 是否正在下载
            val downloadedAlbumUri: String? = null, // 下载后的相册 URI
            val downloadState: Int = 0 // 下载状态
        ) : AI()

        // 声音选择
        data class VoiceSelect(
            val voiceId: String, // 声音ID
            val voiceTitle: String, // 声音名称
            val voiceIcon: String = "", // 声音图标URL
            val voiceSampleUrl: String = "", // 声音试听URL
            var isConfirmed: Boolean = false, // 是否已确认
            var isExpired: Boolean = false // 是否过期
        ) : AI()

        // 视频配置参数
        data class VideoConfig(
            val config: AgentVideoBaseConfig,
            val selectedField: ItemCategory? = null,
            val isExpired: Boolean = false // 是否过期
        ) : AI()

        // 加载状态
        data class Loading(
            val isAnimating: Boolean = true
        ) : AI()

        // 报价确认
        data class QuoteConfirm(
            val screenwriterCount: Int, // 编剧数量
            val characterCount: Int, // 角色数量
            val storyboardCount: Int, // 分镜数量
            val videoCount: Int, // 视频数量
            val screenwriterPrice: Int, // 编剧单价
            val characterPrice: Int, // 角色单价
            val storyboardPrice: Int, // 分镜单价
            val videoPrice: Int, // 视频单价
            val totalCost: Int = 0, // 总费用，默认为0
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false // 是否过期
        ) : AI()
    }
}

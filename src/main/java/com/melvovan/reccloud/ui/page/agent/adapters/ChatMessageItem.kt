/*
 * Models every entry of an agent chat as a closed set of data types: one user message type and a
 * nested sealed group of AI message variants. Because both levels are sealed, a when over these
 * types can be exhaustive, handling AI as one branch or each variant on its own. Each AI variant
 * except Text and Loading carries isExpired, and several also carry isConfirmed, as per-message
 * state beside their payload. Some variants declare these flags as var and change them in place,
 * while others declare only val and change only through copy().
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import app.agent.click.ItemCategory

sealed class ChatMessageItem {
    // 用户消息
    data class User(val text: String, val tag: String? = null) : ChatMessageItem()

    // AI 消息
    sealed class AI : ChatMessageItem() {
        data class Text(val text: String, val tag: String? = null) : AI()

        data class Loading(val isAnimating: Boolean = true) : AI()

        /**
         * The flags are var constructor properties, so setting them in place also changes equals
         * and hashCode. quoteConfirm lets a price quote be attached to this script.
         */
        data class Script(
            val script: AgentScriptResponse,
            var isExpanded: Boolean = false,
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false,
            var quoteConfirm: QuoteConfirm? = null
        ) : AI()

        data class Character(
            val characters: List<CharacterImageResult>,
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false,
            var areMaterialsSavedToLibrary: Boolean = false
        ) : AI()

        data class Storyboard(
            val storyboards: List<StoryboardImageResult>,
            val ratio: String = "9:16",
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false
        ) : AI()

        /**
         * Every property is val, so download progress is recorded through copy(). downloadState
         * defaults to 0 and ratio to 9:16.
         */
        data class Video(
            val videos: List<VideoTaskResult>,
            val ratio: String = "9:16",
            val subtitleStyle: ResponseStyleDataVTran? = null,
            val isExpired: Boolean = false,
            val isDownloading: Boolean = false,
            val downloadedAlbumUri: String? = null,
            val downloadState: Int = 0
        ) : AI()

        data class VideoConfig(
            val config: AgentVideoBaseConfig,
            val selectedField: ItemCategory? = null,
            val isExpired: Boolean = false
        ) : AI()

        data class VoiceSelect(
            val voiceId: String,
            val voiceTitle: String,
            val voiceIcon: String = "",
            val voiceSampleUrl: String = "",
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false
        ) : AI()

        /**
         * totalCost is stored as passed, not computed from the counts and prices, and stays 0 when
         * omitted.
         */
        data class QuoteConfirm(
            val screenwriterCount: Int,
            val characterCount: Int,
            val storyboardCount: Int,
            val videoCount: Int,
            val screenwriterPrice: Int,
            val characterPrice: Int,
            val storyboardPrice: Int,
            val videoPrice: Int,
            val totalCost: Int = 0,
            var isConfirmed: Boolean = false,
            var isExpired: Boolean = false
        ) : AI()

        /**
         * Unlike Video, this keeps an exportTaskKey and a separate downloadedPlaybackUri beside
         * the album URI. Both are null until set through copy().
         */
        data class VideoExport(
            val videos: List<VideoTaskResult>,
            val ratio: String = "9:16",
            val subtitleStyle: ResponseStyleDataVTran? = null,
            val exportTaskKey: String? = null,
            val isExpired: Boolean = false,
            val isDownloading: Boolean = false,
            val downloadedPlaybackUri: String? = null,
            val downloadedAlbumUri: String? = null,
            val downloadState: Int = 0
        ) : AI()
    }
}

/*
 * Turns chat message items into a pair of type tag and JSON string for storage, and rebuilds them
 * from that pair. Encoding serializes the whole item with Gson under one of the companion's type
 * constants. Decoding parses the JSON into a JsonObject and rebuilds the item field by field
 * through small lenient readers, which fall back to defaults when a value is missing, null or of
 * the wrong type. Decoding returns null, instead of throwing, for an unknown tag, for any
 * exception (which it logs), and for script or voice items that lack their required content.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem

/**
 * The Gson instance does both the whole-item serialization in encode and the nested-object parsing
 * in the decoders, so both directions must use the same Gson settings.
 */
class AgentChatItemCodec(
    private val gson: Gson = Gson()
) {

    /**
     * The type tag decides which decoder reads the json, so a stored pair is only readable when
     * its tag matches one of the companion constants.
     */
    data class EncodedItem(
        val type: String, val json: String
    )

    /**
     * Loading items give null and are never stored. Because the when is used as an expression with
     * no else branch, the compiler requires a branch for every ChatMessageItem subtype, so a new
     * subtype cannot compile until it gets a tag here.
     */
    fun encode(item: ChatMessageItem): EncodedItem? {
        return when (item) {
            is ChatMessageItem.User -> EncodedItem(TYPE_USER_TEXT, gson.toJson(item))
            is ChatMessageItem.AI.Text -> EncodedItem(TYPE_AI_TEXT, gson.toJson(item))
            is ChatMessageItem.AI.VideoConfig -> EncodedItem(TYPE_AI_VIDEO_CONFIG, gson.toJson(item))
            is ChatMessageItem.AI.Script -> EncodedItem(TYPE_AI_SCRIPT, gson.toJson(item))
            is ChatMessageItem.AI.QuoteConfirm -> EncodedItem(
                TYPE_AI_QUOTE_CONFIRM,
                gson.toJson(item)
            )

            is ChatMessageItem.AI.VoiceSelect -> EncodedItem(
                TYPE_AI_VOICE_SELECT,
                gson.toJson(item)
            )

            is ChatMessageItem.AI.Character -> EncodedItem(TYPE_AI_CHARACTER, gson.toJson(item))
            is ChatMessageItem.AI.Storyboard -> EncodedItem(TYPE_AI_STORYBOARD, gson.toJson(item))
            is ChatMessageItem.AI.Video -> EncodedItem(TYPE_AI_VIDEO, gson.toJson(item))
            is ChatMessageItem.AI.VideoExport -> EncodedItem(TYPE_AI_VIDEO_EXPORT, gson.toJson(item))
            is ChatMessageItem.AI.Loading -> null
        }
    }

    /**
     * Any exception from a decoder is caught, logged with at most the first 300 characters of the
     * json, and turned into null. An unrecognized tag also yields null without a log entry.
     */
    fun decode(type: String, json: String): ChatMessageItem? {
        return runCatching {
            when (type) {
                TYPE_USER_TEXT -> decodeUserItem(json)
                TYPE_AI_TEXT -> decodeAiTextItem(json)
                TYPE_AI_VIDEO_CONFIG -> decodeVideoConfigItem(json)
                TYPE_AI_SCRIPT -> decodeScriptItem(json)
                TYPE_AI_QUOTE_CONFIRM -> decodeQuoteConfirmItem(json)
                TYPE_AI_VOICE_SELECT -> decodeVoiceSelectItem(json)
                TYPE_AI_CHARACTER -> decodeCharacterItem(json)
                TYPE_AI_STORYBOARD -> decodeStoryboardItem(json)
                TYPE_AI_VIDEO -> decodeVideoItem(json)
                TYPE_AI_VIDEO_EXPORT -> decodeVideoExportItem(json)
                else -> null
            }
        }.onFailure { t ->
            Log.e(TAG, "decode failed, type=$type, json=${json.take(300)}", t)
        }.getOrNull()
    }

    /**
     * A missing text becomes "". The tag is read with asString outside the lenient helpers, so a
     * non-primitive tag throws and decode returns null for the whole item.
     */
    private fun decodeUserItem(json: String): ChatMessageItem.User {
        val obj = gson.fromJson(json, JsonObject::class.java)
        return ChatMessageItem.User(
            text = obj.optString("text", ""),
            tag = obj.opt("tag")?.asString
        )
    }

    private fun decodeAiTextItem(json: String): ChatMessageItem.AI.Text {
        val obj = gson.fromJson(json, JsonObject::class.java)
        return ChatMessageItem.AI.Text(
            text = obj.optString("text", ""),
            tag = obj.opt("tag")?.asString
        )
    }

    /**
     * Each string setting is taken from the stored config only when it is present and not blank.
     * Otherwise it comes from a default AgentVideoBaseConfig, so a stored style of "" comes back
     * as the default style. A config that fails to parse yields all defaults with isConfirmed
     * false.
     */
    private fun decodeVideoConfigItem(json: String): ChatMessageItem.AI.VideoConfig {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val decoded = obj.opt("config")?.let {
            runCatching { gson.fromJson(it, AgentVideoBaseConfig::class.java) }.getOrNull()
        }
        val fallback = AgentVideoBaseConfig()
        val normalized = AgentVideoBaseConfig(
            style = decoded?.style?.takeIf { !it.isBlank() } ?: fallback.style,
            duration = decoded?.duration?.takeIf { !it.isBlank() } ?: fallback.duration,
            ratio = decoded?.ratio?.takeIf { !it.isBlank() } ?: fallback.ratio,
            resolution = decoded?.resolution?.takeIf { !it.isBlank() } ?: fallback.resolution,
            isConfirmed = decoded?.isConfirmed ?: false
        )
        // The second constructor argument is passed as null by position, so that field is never
        // restored from storage.
        return ChatMessageItem.AI.VideoConfig(
            config = normalized,
            null,
            isExpired = obj.optBoolean("isExpired", false)
        )
    }

    /**
     * Returns null, and so drops the item, when the script is absent, fails to parse, or has no
     * scenes.
     */
    private fun decodeScriptItem(json: String): ChatMessageItem.AI.Script? {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val script = obj.opt("script")?.let {
            runCatching { gson.fromJson(it, AgentScriptResponse::class.java) }.getOrNull()
        } ?: return null
        // The nested quote confirmation is read by the JsonObject overload below. A value that is
        // not a JSON object makes asJsonObject throw, and the whole item then decodes to null.
        val quoteConfirm = obj.opt("quoteConfirm")?.let {
            decodeQuoteConfirmItem(it.asJsonObject)
        }
        // Gson may leave scenes null, so a failed check counts as no scenes
        val hasScenes = runCatching { script.scenes.isNotEmpty() }.getOrDefault(false)
        if (!hasScenes) return null

        return ChatMessageItem.AI.Script(
            script = script,
            isExpanded = obj.optBoolean("isExpanded", false),
            isConfirmed = obj.optBoolean("isConfirmed", false),
            isExpired = obj.optBoolean("isExpired", false),
            quoteConfirm = quoteConfirm
        )
    }

    /**
     * Parses the string, then delegates to the JsonObject overload, so a standalone quote item and
     * one nested in a script follow the same clamping rules.
     */
    private fun decodeQuoteConfirmItem(json: String): ChatMessageItem.AI.QuoteConfirm {
        val obj = gson.fromJson(json, JsonObject::class.java)
        return decodeQuoteConfirmItem(obj)
    }

    /**
     * The id and title are trimmed before the check, so a stored voiceId of "  " counts as blank
     * and the item is dropped. The icon and sample URL are kept untrimmed and may be empty.
     */
    private fun decodeVoiceSelectItem(json: String): ChatMessageItem.AI.VoiceSelect? {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val voiceId = obj.optString("voiceId", "").trim()
        val voiceTitle = obj.optString("voiceTitle", "").trim()
        if (voiceId.isBlank() || voiceTitle.isBlank()) return null
        return ChatMessageItem.AI.VoiceSelect(
            voiceId = voiceId,
            voiceTitle = voiceTitle,
            voiceIcon = obj.optString("voiceIcon", ""),
            voiceSampleUrl = obj.optString("voiceSampleUrl", ""),
            isConfirmed = obj.optBoolean("isConfirmed", false),
            isExpired = obj.optBoolean("isExpired", false)
        )
    }

    /**
     * Each character is parsed on its own, so one malformed entry is skipped while the rest are
     * kept. A missing array gives an empty list.
     */
    private fun decodeCharacterItem(json: String): ChatMessageItem.AI.Character {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val characters = obj.getAsJsonArray("characters")?.mapNotNull { element ->
            runCatching {
                gson.fromJson(
                    element, CharacterImageResult::class.java
                )
            }.getOrNull()
        }.orEmpty()
        return ChatMessageItem.AI.Character(
            characters = characters,
            isConfirmed = obj.optBoolean("isConfirmed", false),
            isExpired = obj.optBoolean("isExpired", false),
            areMaterialsSavedToLibrary = obj.optBoolean("areMaterialsSavedToLibrary", false)
        )
    }

    /**
     * Storyboard entries that fail to parse are skipped one by one. When ratio is missing or not a
     * string, it defaults to "9:16".
     */
    private fun decodeStoryboardItem(json: String): ChatMessageItem.AI.Storyboard {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val storyboards = obj.getAsJsonArray("storyboards")?.mapNotNull { element ->
            runCatching {
                gson.fromJson(
                    element, StoryboardImageResult::class.java
                )
            }.getOrNull()
        }.orEmpty()
        return ChatMessageItem.AI.Storyboard(
            storyboards = storyboards,
            ratio = obj.optString("ratio", "9:16"),
            isConfirmed = obj.optBoolean("isConfirmed", false),
            isExpired = obj.optBoolean("isExpired", false)
        )
    }

    /**
     * Follows the same per-element skipping as the storyboard decoder. A subtitle style that fails
     * to parse becomes null instead of failing the item, and downloadState defaults to 0 when
     * absent.
     */
    private fun decodeVideoItem(json: String): ChatMessageItem.AI.Video {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val videos = obj.getAsJsonArray("videos")?.mapNotNull { element ->
            runCatching { gson.fromJson(element, VideoTaskResult::class.java) }.getOrNull()
        }.orEmpty()

        return ChatMessageItem.AI.Video(
            videos = videos,
            ratio = obj.optString("ratio", "9:16"),
            subtitleStyle = obj.opt("subtitleStyle")?.let {
                runCatching {
                    gson.fromJson(
                        it, ResponseStyleDataVTran::class.java
                    )
                }.getOrNull()
            },
            isExpired = obj.optBoolean("isExpired", false),
            isDownloading = obj.optBoolean("isDownloading", false),
            downloadedAlbumUri = obj.opt("downloadedAlbumUri")?.asString,
            downloadState = obj.optInt("downloadState", 0)
        )
    }

    /**
     * Reads the same fields as the video decoder plus the export task key and a separate playback
     * URI.
     */
    private fun decodeVideoExportItem(json: String): ChatMessageItem.AI.VideoExport {
        val obj = gson.fromJson(json, JsonObject::class.java)
        val videos = obj.getAsJsonArray("videos")?.mapNotNull { element ->
            runCatching { gson.fromJson(element, VideoTaskResult::class.java) }.getOrNull()
        }.orEmpty()
        val defaultSubtitleStyle = obj.opt("subtitleStyle")?.let {
            runCatching {
                gson.fromJson(it, ResponseStyleDataVTran::class.java)
            }.getOrNull()
        }
        // The URI and task key reads are not wrapped by the lenient helpers, so a non-primitive
        // value here makes the whole item decode to null.
        val cachedAlbumUri = obj.opt("downloadedAlbumUri")?.asString
        val cachedPlaybackUri = obj.opt("downloadedPlaybackUri")?.asString
        val exportTaskKey = obj.opt("exportTaskKey")?.asString
        return ChatMessageItem.AI.VideoExport(
            videos = videos,
            ratio = obj.optString("ratio", "9:16"),
            subtitleStyle = defaultSubtitleStyle,
            exportTaskKey = exportTaskKey,
            isExpired = obj.optBoolean("isExpired", false),
            isDownloading = obj.optBoolean("isDownloading", false),
            downloadedAlbumUri = cachedAlbumUri,
            downloadedPlaybackUri = cachedPlaybackUri ?: cachedAlbumUri,
            downloadState = obj.optInt("downloadState", 0)
        )
    }

    /**
     * Every count and price is clamped to zero or more, so a stored characterCount of -3 decodes
     * as 0. The same 0 is used when the field is missing or not a number. totalCost is read as
     * stored and is not recomputed from the counts and prices.
     */
    private fun decodeQuoteConfirmItem(obj: JsonObject): ChatMessageItem.AI.QuoteConfirm {
        return ChatMessageItem.AI.QuoteConfirm(
            screenwriterCount = obj.optInt("screenwriterCount", 0).coerceAtLeast(0),
            characterCount = obj.optInt("characterCount", 0).coerceAtLeast(0),
            storyboardCount = obj.optInt("storyboardCount", 0).coerceAtLeast(0),
            videoCount = obj.optInt("videoCount", 0).coerceAtLeast(0),
            screenwriterPrice = obj.optInt("screenwriterPrice", 0).coerceAtLeast(0),
            characterPrice = obj.optInt("characterPrice", 0).coerceAtLeast(0),
            storyboardPrice = obj.optInt("storyboardPrice", 0).coerceAtLeast(0),
            videoPrice = obj.optInt("videoPrice", 0).coerceAtLeast(0),
            totalCost = obj.optInt("totalCost", 0).coerceAtLeast(0),
            isConfirmed = obj.optBoolean("isConfirmed", false),
            isExpired = obj.optBoolean("isExpired", false)
        )
    }

    /**
     * Returns the default when the key is absent, is JSON null, or holds a value that asString
     * cannot convert, such as an object or array.
     */
    private fun JsonObject.optString(key: String, default: String = ""): String {
        return runCatching { opt(key)?.asString ?: default }.getOrDefault(default)
    }

    /**
     * Same fallback rules as optString, applied to asBoolean.
     */
    private fun JsonObject.optBoolean(key: String, default: Boolean = false): Boolean {
        return runCatching { opt(key)?.asBoolean ?: default }.getOrDefault(default)
    }

    /**
     * Same fallback rules as optString, applied to asInt, so a non-numeric value gives the
     * default.
     */
    private fun JsonObject.optInt(key: String, default: Int = 0): Int {
        return runCatching { opt(key)?.asInt ?: default }.getOrDefault(default)
    }

    /**
     * Treats an explicit JSON null the same as a missing key, so callers only need one null check.
     */
    private fun JsonObject.opt(key: String): JsonElement? {
        val element = get(key) ?: return null
        return if (element.isJsonNull) null else element
    }

    /**
     * The tag strings are written to storage, so renaming one stops previously saved items of that
     * kind from decoding.
     */
    companion object {
        private const val TAG = "AgentChatItemCodec"
        const val TYPE_USER_TEXT = "USER_TEXT"
        const val TYPE_AI_TEXT = "AI_TEXT"
        const val TYPE_AI_VIDEO_CONFIG = "AI_VIDEO_CONFIG"
        const val TYPE_AI_SCRIPT = "AI_SCRIPT"
        const val TYPE_AI_QUOTE_CONFIRM = "AI_QUOTE_CONFIRM"
        const val TYPE_AI_VOICE_SELECT = "AI_VOICE_SELECT"
        const val TYPE_AI_CHARACTER = "AI_CHARACTER"
        const val TYPE_AI_STORYBOARD = "AI_STORYBOARD"
        const val TYPE_AI_VIDEO = "AI_VIDEO"
        const val TYPE_AI_VIDEO_EXPORT = "AI_VIDEO_EXPORT"
    }
}

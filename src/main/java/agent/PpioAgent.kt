/*
 * Runs the chat side of a video-creation workflow and hands image and video generation to two
 * lazily created repositories. A chat turn flows sendChatPrompt → runChat → loadPromptConfig →
 * buildWorkflowContext → requestChat → executeStream → parseChatResponse (or mergeStreamChunks) →
 * toolCallAction → postAssistantMessage. The result is one AgentEditRequest: the first tool call
 * of the reply, or its text, or a try-again text. The current scene (config) selects the prompt
 * config, tool set, durations and resolution used by every call; it changes only through setScene,
 * under stateLock. Prompt configs, prices and voice lists are cached per instance, and background
 * loads run on one IO scope shared by all instances.
 */
package agent

import android.util.Log

import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.AgentPricesResponse
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.ChatCompletionResponse
import com.melvovan.reccloud.http.data.agent.ChatMessage
import com.melvovan.reccloud.http.data.agent.FunctionCall
import com.melvovan.reccloud.http.data.agent.MessageRole
import com.melvovan.reccloud.http.data.agent.ToolCall
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.init.GlobalApplication

import callback.StreamCallback
import app.callback4.ClientHolder
import endpoint.AgentEndpoints
import app.http.interceptor.InterceptorRegistry
import json.JsonSerializer
import logging.LoggingInterceptor
import network.ApiKeys
import network.CommonHttp
import app.api.AgentService
import app.misaro.ResultUtils

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.concurrent.TimeUnit

/**
 * Creating an instance starts network work at once: a prompt-config load for every scene and a
 * price load, both launched on the shared scope and possibly finishing after the constructor
 * returns.
 */
class PpioAgent(
    initialConfig: AgentSessionInfo,
) {
    @Volatile
    private var config: AgentSessionInfo

    @Volatile
    private var pendingText: String? = null
    /**
     * Guards promptCache, cachedKeys and the compare-and-set in setScene. It is never held across
     * a suspending call, which Kotlin does not allow inside synchronized.
     */
    private val stateLock = Any()
    /**
     * Prompt config per scene, written only by loadPromptConfig. A failed load removes the entry,
     * so the next call for that scene fetches again.
     */
    private val promptCache = mutableMapOf<AgentSessionInfo, RemotePromptConfig>()
    /**
     * Scenes whose config is cached. loadPromptConfig serves from promptCache only when the scene
     * is listed here, and it adds or removes the scene together with its promptCache entry.
     */
    private val cachedKeys = mutableSetOf<AgentSessionInfo>()
    /**
     * Used only by executeStream for chat completions; every other network call in this class goes
     * through AgentService.
     */
    private val httpClient: OkHttpClient
    private val jsonMapper = JsonSerializer()
    /**
     * Price table: null until the load started in init finishes, and still null when that load
     * failed. getEffectivePrices and priceMap read it.
     */
    internal val prices = MutableStateFlow<AgentPricesResponse?>(null)
    /**
     * Mutable busy state; busyFlow below is its read-only view for observers.
     */
    internal val busy = MutableStateFlow(false)
    internal val busyFlow: StateFlow<Boolean> = busy.asStateFlow()

    /**
     * Receives one assistant summary line per successful chat turn from postAssistantMessage. It
     * is separate from conversationMemory, which holds the turns sent back to the model.
     */
    private val conversation = ClientHolder()

    /** A video generation prompt waiting to be sent; saved with the session and restored with it. */
    @Volatile
    var pendingGenerationTask: String? = null

    /** The recent turns sent along with each chat request (restored with a stored conversation). */
    val conversationMemory = ConversationMemory()
    /**
     * Created on first use. The JvmName gives the private getter a different JVM name so it does
     * not clash with the public getRepository().
     */
    @get:JvmName("repositoryInstance") private val repository by lazy { ImageGenerationAgent() }

    /**
     * Created on first use; generateVideoClips calls its generateVideos.
     */
    internal val promptRepository by lazy { VideoGenerationAgent() }

    /**
     * Voice lists keyed by language, filled by getAudioVoices. It is a plain LinkedHashMap visible
     * to the module, so every access must hold cacheLock.
     */
    internal val voiceCache = linkedMapOf<String, List<TimbreItem>>()
    internal val cacheLock = Any()

    companion object {
        private const val TAG = "PPIOAgent"

        // Used when the scene's prompt config sets no token limit.
        private const val DEFAULT_MAX_TOKENS = 36000

        // Reply text returned for SensitiveBlocked3 actions in postAssistantMessage.
        private const val PROMPT_BANNED_WORDS =
            "抱歉，您的问题超出了我的知识范围。 温馨提示：发布涉政、色情、暴恐、谩骂等内容违反用户使用协议，可能导致账号使用受限。"

        // One IO scope for all instances. SupervisorJob keeps one failed launch from cancelling
        // the others, and jobs launched here are not tied to any instance's lifetime.
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    init {
        // config has no initializer, so it must be assigned here before any method can read it.
        config = initialConfig
        // One load per AgentSessionInfo value warms the cache for every scene, not just the
        // initial one. Loads that fail leave nothing cached, so they are retried on later use.
        AgentSessionInfo.values().forEach { scene ->
            scope.launch {
                loadPromptConfig(scene)
            }
        }
        // Preload prices
        if (prices.value == null) {
            // Prices are loaded once per instance. fetchPrices does not write this flow, so a
            // failed load leaves prices null for the life of the instance.
            scope.launch {
                prices.value = getPricesOrNull()
            }
        }
        // Assigned after the launches above, which only reach AgentService and so do not need this
        // client. Interceptors run in the order they are added. The 240-second read timeout allows
        // up to that long between received bytes of a streamed reply.
        httpClient = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .addInterceptor(InterceptorRegistry.defaultInterceptor)
            .addInterceptor(CommonHttp.createInterceptor())
            .addInterceptor(LoggingInterceptor("VideoAgentUtils", AppConfig.meta().isDebug()))
            .build()
    }

    // Logs long text in chunks of 2000 characters
    internal fun logChunked(label: String, text: String) {
        // Blank text logs a single <empty> line. Otherwise the text is cut into 2000-character
        // parts numbered from 1: 4500 characters log as [1] 2000, [2] 2000 and [3] 500.
        if (text.isBlank()) {
            Log.d(TAG, "$label: <empty>")
            return
        }
        var part = 1
        var start = 0
        while (start < text.length) {
            val end = minOf(start + 2000, text.length)
            Log.d(TAG, "$label[$part]: ${text.substring(start, end)}")
            part++
            start = end
        }
    }

    /**
     * Reads config once, so the ratio flag and the SEEDANCE_2 test come from the same scene. The
     * result is null while prices is unloaded.
     */
    fun getEffectivePrices(): AgentPriceMap? {
        val session = config
        return prices.value?.effectivePrices(
            session.basicRatios,
            session == AgentSessionInfo.SEEDANCE_2,
        )
    }

    /**
     * Null when the language was never cached; getAudioVoices treats an empty list the same as a
     * miss.
     */
    fun getCachedVoices(language: String): List<TimbreItem>? {
        return synchronized(cacheLock) { voiceCache.get(language) }
    }

    /** The agent's prices, or null before they were loaded. */
    fun priceMap(): AgentPriceMap? = getEffectivePrices()

    /** Fetches the prices from the server; null when the request failed. */
    suspend fun fetchPrices(): AgentPricesResponse? = getPricesOrNull()

    fun getRepository(): ImageGenerationAgent {
        return repository
    }

    fun getPromptRepository(): VideoGenerationAgent {
        return promptRepository
    }

    /**
     * A library image made usable by the workflow (agent/chat/CharacterAssetResolver and
     * AgentAssetLoader): the local copy ([localImageUrl], else [url] downloaded under
     * [fileNamePrefix]) is uploaded to storage. Null when the upload gives no object.
     */
    suspend fun restoreWorkflowSource(url: String, fileNamePrefix: String, localImageUrl: String?): SourceImageRef? =
        withContext(Dispatchers.IO) {
            val localPath = localImageUrl ?: repository.uploadImage(url, fileNamePrefix)
            // An upload that yields nothing gives null. Otherwise the ref pairs the local path
            // with the uploaded object and the current time in milliseconds.
            LocalImageUploader(localPath, repository).upload()?.let { SourceImageRef(localPath, it, System.currentTimeMillis()) }
        }

    /**
     * Accepts either a whole completion JSON or a server-sent-event body, trying three ways in
     * order. First, the whole text as one response with at least one choice. Second, the last
     * data: payload that decodes with a message on every choice. Third, all payloads merged by
     * mergeStreamChunks. Blank input, or a body with no non-empty data: lines, gives null.
     */
    fun parseChatResponse(text: String): ChatCompletionResponse? {
        val normalized = text.trim()
        if (normalized.isEmpty()) return null

        runCatching {
            jsonMapper.fromJson(ChatCompletionResponse::class.java, normalized)
        }.getOrNull()?.takeIf { it.choices.isNotEmpty() }?.let { return it }

        // CRLF is normalised first; lines without a data: prefix are dropped, as are empty
        // payloads. A trailing [DONE] stays in the list and is skipped later by mergeStreamChunks.
        val lines = if (!normalized.contains("data:")) emptyList<String>() else {
            normalized.replace("\r\n", "\n")
                .lines()
                .mapNotNull { line ->
                    val t = line.trim()
                    if (!t.startsWith("data:")) null
                    else t.removePrefix("data:").trimStart().trim().takeIf { it.isNotEmpty() }
                }
        }
        if (lines.isEmpty()) return null

        // Walking from the end prefers the last complete payload, so a stream that ends with a
        // full message wins over its earlier deltas.
        for (jsonPayload in lines.asReversed()) {
            // A delta chunk decodes too, with no message (Gson leaves it null): it is not a full payload.
            runCatching {
                jsonMapper.fromJson(ChatCompletionResponse::class.java, jsonPayload)
            }.getOrNull()?.takeIf { it.choices.isNotEmpty() && it.choices.all { choice -> (choice.message as Any?) != null } }?.let { return it }
        }

        // Reached when no single payload is complete, as in a token-by-token stream.
        return mergeStreamChunks(lines)
    }

    /**
     * Normalizes each scene: a visualPrompt whose read fails or is null becomes an empty string.
     * Exceptions from fromJson itself propagate to the caller, and text that parses to nothing
     * throws JSONException.
     */
    fun parseScript(text: String): AgentScriptResponse {
        val parsed = jsonMapper.fromJson(AgentScriptResponse::class.java, text)
            ?: throw JSONException("empty script")
        val normalizedScenes = parsed.scenes.map { scene ->
            val safeVisualPrompt = runCatching { scene.visualPrompt }.getOrNull() ?: ""
            scene.copy(
                visualPrompt = safeVisualPrompt,
            )
        }

        return parsed.copy(scenes = normalizedScenes)
    }

    // Extracts the JSON object from a model reply that may be wrapped in a code fence
    private fun parseRemoteScript(text: String?): AgentScriptResponse? {
        val trimmed = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val cleaned = trimmed
            .removePrefix("```json")
            .removePrefix("```JSON")
            .removePrefix("```")
            .removeSuffix("```")
            .trim()
        val json = if (cleaned.startsWith("{") && cleaned.endsWith("}")) {
            cleaned
        } else {
            val start = cleaned.indexOf('{')
            val end = cleaned.lastIndexOf('}')
            if (start >= 0 && end > start) cleaned.substring(start, end + 1) else null
        } ?: return null

        val result = runCatching { parseScript(json) }
        result.exceptionOrNull()?.let { e ->
            Logger.e(e, "PPIOAgent parse remote prompt script failed: ${e.message}")
        }
        return result.getOrNull()
    }

    private fun GenerationTask.toResult(): ImageGenerationAgentResult {
        return ImageGenerationAgentResult(taskId, status, url, startTime, message, endTime)
    }

    /**
     * Draws the storyboard image of one [scene] again (the retry of a single storyboard). With
     * [useCharacterImage] the image of the scene's character among [characters] is the reference;
     * otherwise the frame is drawn from the text alone. Returns that one result; a result without
     * an image carries the failure message when there is one. [script] and [sessionId] only mark
     * the log line.
     */
    suspend fun retryStoryboard(
        script: AgentScriptResponse,
        scene: com.melvovan.reccloud.http.data.agent.AgentScene,
        ratio: String,
        useCharacterImage: Boolean,
        sessionId: String?,
        characters: List<com.melvovan.reccloud.http.data.agent.CharacterImageResult> = emptyList(),
        style: String? = null,
    ): List<com.melvovan.reccloud.http.data.agent.StoryboardImageResult> {
        val repository = getRepository()
        Log.d(TAG, "retryStoryboard: session=$sessionId, scene=${scene.index}/${script.scenes.size}, ratio=$ratio")
        // Without useCharacterImage an empty list is passed, so generateSceneImage gets no
        // character to take a reference image from.
        val input = repository.generateSceneImage(scene, if (useCharacterImage) characters else emptyList(), style)
        // The prompt and optional image come from generateSceneImage, and the size is derived from
        // ratio by the repository.
        val outcome = repository.generateSingleImage(
            com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest(
                prompt = input.prompt,
                image = input.image,
                size = repository.sizeForAspectRatio(ratio),
            ),
            1
        )
        val base = com.melvovan.reccloud.http.data.agent.StoryboardImageResult(
            scene.index,
            scene.visualPrompt,
            scene.motionPrompt,
            scene.voiceover,
            isLoading = false,
        )
        // A task id exists only on ApiResult.Success; a blank id is handled like a failure.
        val taskId = (outcome.result as? ApiResult.Success<String>)?.data
        if (taskId.isNullOrBlank()) {
            // The error is the Failure message, or null when the call succeeded but returned a
            // blank id.
            return listOf(base.copy(error = (outcome.result as? ApiResult.Failure)?.message))
        }
        // When polling yields no image, the result keeps the task id but has no image fields and
        // no error.
        val image = repository.pollTaskResult(taskId) ?: return listOf(base.copy(taskId = taskId))
        return listOf(
            base.copy(
                taskId = taskId,
                imageURL = image.fileUrl,
                remoteImageURL = image.remoteUrl,
                imageOssObject = image.ossObject,
                imageOssUpdatedAt = image.ossUpdatedAt,
            )
        )
    }

    /**
     * Arguments go to the repository in a different order from this method's parameters (seed,
     * model and imageConfig before sceneId). The ratio flag is 2 when the current scene has
     * basicRatios and 0 otherwise, read from config at call time.
     */
    suspend fun generateVideo(prompt: String, sceneId: String, style: String, ratio: String, seed: String, model: String, imageConfig: Long?, onProgress: ((List<ImagePromptPolicyViolation>) -> Unit)?): GeneratedImageRef? {
        return getRepository().generateVideo(
            prompt,
            seed,
            model,
            imageConfig,
            sceneId,
            style,
            ratio,
            if (config.basicRatios) 2 else 0,
            onProgress
        )
    }

    /**
     * Delegates to the repository's generateStoryboardImages with the shots. The callbacks are
     * reordered there as onImages, onProgress, onCharacters, with ratio last; the 2/0 flag comes
     * from config as in generateVideo.
     */
    suspend fun generateVideos(shots: List<com.melvovan.reccloud.http.data.agent.AgentCharacter>, ratio: String?, onProgress: (List<com.melvovan.reccloud.http.data.agent.CharacterImageResult>) -> Unit, onCharacters: (List<com.melvovan.reccloud.http.data.agent.CharacterImageResult>) -> Unit, onImages: (List<ImagePromptPolicyViolation>) -> Unit): List<com.melvovan.reccloud.http.data.agent.CharacterImageResult> {
        return getRepository().generateStoryboardImages(
            shots,
            if (config.basicRatios) 2 else 0,
            onImages,
            onProgress,
            onCharacters,
            ratio
        )
    }

    /**
     * Pure delegation to the repository's generateCharacterImages, with the arguments reordered:
     * scenes, ratio, then the three callbacks with onPolicyViolation first, then characters and
     * style.
     */
    suspend fun generateCharacterImages(scenes: List<*>, characters: List<*>, ratio: String, style: String?, onProgress: (Any?) -> Any?, onCreated: (Any?) -> Any?, onPolicyViolation: (Any?) -> Any?): List<com.melvovan.reccloud.http.data.agent.StoryboardImageResult> {
        return getRepository().generateCharacterImages(
            scenes,
            ratio,
            onPolicyViolation,
            onProgress,
            onCreated,
            characters,
            style
        )
    }

    /**
     * config is read for the model and again for the scene, so a setScene between the two reads
     * could mix scenes. The clip settings are adjusted below before delegating to the video
     * repository.
     */
    suspend fun generateVideoClips(scenes: List<com.melvovan.reccloud.http.data.agent.VideoTaskResult>, characters: List<com.melvovan.reccloud.http.data.agent.AgentScene>, images: List<com.melvovan.reccloud.http.data.agent.CharacterImageResult>, prompt: String, resolution: String, duration: Int, onProgress: (List<com.melvovan.reccloud.http.data.agent.VideoTaskResult>) -> Unit, onResult: (List<com.melvovan.reccloud.http.data.agent.VideoTaskResult>) -> Unit, onFinish: (List<PromptPolicyViolation>) -> Unit): List<com.melvovan.reccloud.http.data.agent.VideoTaskResult> {
        val agent = getPromptRepository()
        val model = config.videoModel
        val session = config
        // SEEDANCE_2 ignores the requested resolution and always uses its own default; other
        // scenes pass the argument through.
        val clipResolution = if (session == AgentSessionInfo.SEEDANCE_2) session.defaultResolution() else resolution
        // The duration is snapped to one the scene supports; see resolveDuration.
        val clipDuration = resolveDuration(duration)
        return agent.generateVideos(
            scenes,
            characters,
            images,
            onFinish,
            onProgress,
            onResult,
            clipDuration,
            clipResolution,
            model,
            prompt
        )
    }

    /**
     * Parameters are passed under other names: originalPrompt becomes userInstruction, prompt
     * becomes language, imageUri becomes visualPrompt, and model becomes currentMotionPrompt. Only
     * a Success yields a value (its prompt); Noop and SensitiveBlocked2 both give null.
     */
    suspend fun fetchCharacterResult(prompt: String, imageUri: String, model: String, originalPrompt: String): Any? {
        return withContext(Dispatchers.IO) {
            rewriteVideoMotionPrompt(
                userInstruction = originalPrompt,
                language = prompt,
                visualPrompt = imageUri,
                currentMotionPrompt = model
            )
        }.let { result ->
            when (result) {
                is Success -> result.prompt
                Noop, is SensitiveBlocked2 -> null
            }
        }
    }

    /** The current scene; callers name it in several ways. */
    val currentScene: AgentSessionInfo get() = config
    val sessionInfo: AgentSessionInfo get() = config
    val promptScene: AgentSessionInfo get() = config
    val videoSettings: AgentSessionInfo get() = config

    /**
     * Same as setScene; only the name differs.
     */
    fun applyPromptScene(scene: AgentSessionInfo, preload: Boolean) = setScene(scene, preload)

    fun setScene(scene: AgentSessionInfo, preload: Boolean) {
        // The comparison and the write share one lock hold, so of two concurrent calls with the
        // same new scene only one sees a change.
        val changed = synchronized(stateLock) {
            if (config == scene) false else {
                config = scene
                true
            }
        }
        // Preloading happens only on an actual change. Since loadPromptConfig returns a cached
        // config without a request, a preload only fetches scenes not yet cached.
        if (changed && preload) {
            scope.launch {
                logScene(scene)
                loadPromptConfig(scene)
            }
        }
    }

    /**
     * runChat wraps its work in runCatching, so any exception, including parse errors from script
     * tool calls, arrives as a failed Result rather than being thrown.
     */
    suspend fun sendChatPrompt(userPrompt: String, stage: WorkflowContext?, agentInitialized: Boolean, reflectionEnabled: Boolean): Result<AgentEditRequest> {
        return withContext(Dispatchers.IO) {
            runChat(userPrompt, stage, agentInitialized, reflectionEnabled, false)
        }
    }

    private suspend fun runChat(
        userPrompt: String,
        stage: WorkflowContext?,
        agentInitialized: Boolean,
        reflectionEnabled: Boolean,
        isRetry: Boolean,
    ): Result<AgentEditRequest> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // With no prompt config for the current scene, the reply is the try-again text:
                // nothing is sent, remembered or posted to conversation.
                val promptConfig = loadPromptConfig(config)
                    ?: return@runCatching fallbackReply(null)
                // The workflow context is appended to the system prompt text rather than sent as
                // its own message; with no stage, only the system prompt is used.
                val systemPrompt = promptConfig.systemPrompt + (stage?.let { buildWorkflowContext(it) } ?: "")
                val messages = JSONArray()
                    .put(JSONObject().put("role", "system").put("content", systemPrompt))
                // The remembered turns go between the system prompt and the new question.
                conversationMemory.snapshot().forEach { (role, content) ->
                    messages.put(JSONObject().put("role", role).put("content", content))
                }
                // The new question is always last, after the remembered turns.
                messages.put(JSONObject().put("role", "user").put("content", userPrompt))
                // The tools of the workflow stage (the generation intent before any stage) go with the request.
                val tools = stage?.let { ResultUtils.buildToolsForStage(it.stage, config) } ?: ResultUtils.buildIntentTools(config)
                logChatRequest(userPrompt, stage, systemPrompt, messages, tools, promptConfig.model, promptConfig.temperature)
                // maxTokens falls back to DEFAULT_MAX_TOKENS when the config has none. A failed or
                // blocked request gives null and, as above, the try-again text with nothing stored
                // or posted.
                val response = requestChatCompletion(messages, promptConfig.temperature, promptConfig.maxTokens ?: DEFAULT_MAX_TOKENS, "chat", tools)
                    ?: return@runCatching fallbackReply(null)
                val content = response.choices.firstOrNull()?.message?.content
                logChatResponse("content", content)
                // Only the first tool call of the first choice is read. If it maps to null
                // (unknown tool, unreadable arguments, blank chat_response message), the text
                // content decides the action instead.
                val toolAction = response.choices.firstOrNull()?.message?.toolCalls?.firstOrNull()?.function?.let(::toolCallAction)
                val action: AgentEditRequest = toolAction ?: if (content.isNullOrBlank()) fallbackReply(null) else Text(content)
                pendingText = content
                // Only non-blank content is remembered. A reply that is only a tool call leaves
                // memory unchanged, so the next request carries no trace of that turn.
                if (!content.isNullOrBlank()) {
                    conversationMemory.addMessage("user", userPrompt)
                    conversationMemory.addMessage("assistant", content)
                }
                // Every path that reaches here posts exactly one assistant line, including the
                // fallback used when content is blank.
                postAssistantMessage(action)
                action
            }
        }
    }

    /**
     * The request a tool call of the model stands for: the generation intent, a new or edited
     * script, or a plain reply; null for other tools.
     */
    private fun toolCallAction(call: FunctionCall): AgentEditRequest? {
        // Arguments that do not parse as a JSON object make the whole tool call count as absent,
        // and runChat then falls back to the text content.
        val args = runCatching { JSONObject(call.arguments) }.getOrNull() ?: return null
        // opt gives a value only when the key is present, not JSON null and not blank. Numbers
        // come back as text, so "scene_index": 3 gives "3".
        fun opt(key: String) = args.optString(key).takeIf { args.has(key) && !args.isNull(key) && it.isNotBlank() }
        return when (call.name) {
            "confirm_video_generation_intent" -> Preflight(args.optBoolean("should_generate"), args.optString("message"), opt("style"), opt("duration"),
                opt("scene_duration")?.filter { it.isDigit() }?.toIntOrNull(), opt("ratio"), opt("resolution"))
            "generate_video_script", "edit_video_script" -> Script(parseScript(call.arguments))
            "chat_response" -> opt("message")?.let { Text(it) }
            "update_video_config" -> UpdateVideoConfig(opt("style"), opt("duration"),
                opt("scene_duration")?.filter { it.isDigit() }?.toIntOrNull(), opt("ratio"), opt("resolution"), opt("message"))
            "edit_voice_select" -> EditVoiceSelect(args.optString("preference"), opt("message"), args.optBoolean("must_change"))
            "edit_character_image" -> EditCharacterImages((strings(args.optJSONArray("character_names")) + listOfNotNull(opt("character_name"))).distinct(),
                (ints(args.optJSONArray("character_indexes")) + listOfNotNull(opt("character_index")?.toIntOrNull())).distinct(),
                args.optString("prompt"), args.optBoolean("apply_all"))
            "edit_storyboard_image" -> EditStoryboardImages((ints(args.optJSONArray("scene_indexes")) + listOfNotNull(opt("scene_index")?.toIntOrNull())).distinct(),
                args.optString("prompt"), args.optBoolean("apply_all"))
            "edit_video_motion" -> {
                // Each item of prompts names its video by index (or video_index / scene_index).
                val items = (0 until (args.optJSONArray("prompts")?.length() ?: 0)).mapNotNull { args.optJSONArray("prompts")?.optJSONObject(it) }
                // An item with none of the three keys gets -1. Only when prompts yields no objects
                // do the flat fields count, in this order: video_indexes, scene_indexes, then
                // single video_index and scene_index. Duplicates are kept.
                val indexes = items.map { item -> listOf("index", "video_index", "scene_index").firstNotNullOfOrNull { key -> item.takeIf { it.has(key) }?.optInt(key) } ?: -1 }
                    .ifEmpty { ints(args.optJSONArray("video_indexes")) + ints(args.optJSONArray("scene_indexes")) + listOfNotNull(opt("video_index")?.toIntOrNull(), opt("scene_index")?.toIntOrNull()) }
                // An item without a prompt contributes an empty string, so prompts stays aligned
                // with the items.
                val prompts = items.mapTo(ArrayList()) { it.optString("prompt") }
                // A top-level prompt wins over the first item's prompt. For prompts
                // [{"video_index": 2, "prompt": "slow pan"}] and no top-level prompt, the result
                // has indexes [2] and prompt "slow pan".
                EditVideoMotions(indexes, opt("prompt") ?: prompts.firstOrNull().orEmpty(), prompts, args.optBoolean("apply_all"))
            }
            "export_video" -> ExportVideo
            else -> null
        }
    }

    /**
     * A null array gives an empty list; blank entries are dropped.
     */
    private fun strings(array: JSONArray?): List<String> = (0 until (array?.length() ?: 0)).mapNotNull { array?.optString(it)?.takeIf(String::isNotBlank) }

    /**
     * Entries that optInt cannot read return the sentinel and are dropped, so [1, "x", "3"] gives
     * [1, 3]. An entry that really is Int.MIN_VALUE is dropped as well.
     */
    private fun ints(array: JSONArray?): List<Int> = (0 until (array?.length() ?: 0)).mapNotNull { array?.optInt(it, Int.MIN_VALUE)?.takeIf { v -> v != Int.MIN_VALUE } }

    /**
     * Logs only a non-blank reason; all calls in this class pass null.
     */
    private fun fallbackReply(reason: String?): Text {
        if (reason != null && reason.isNotBlank()) {
            Logger.w(TAG, "chat fallback to try-again-later: $reason")
        }
        return Text(tryAgainLaterMessage())
    }

    internal fun tryAgainLaterMessage(): String {
        return runCatching {
            // A null application context makes !! throw, and runCatching turns that, or any failed
            // resource lookup, into the fixed fallback text.
            GlobalApplication.appContext!!.getString(R.string.key_videoagent_tryagainlater)
        }.getOrElse { "请稍后重试" }
    }

    /**
     * Keeps the request only if the current scene lists it, and uses the scene's default
     * otherwise. With supported durations [5, 10], a request of 10 stays 10, while 7 becomes the
     * default.
     */
    fun resolveDuration(miniMaxTrendingRequest: Int): Int {
        val current = config
        val validDurations = current.supportedDurations()
        
        // 1. Try to return current duration if valid
        if (validDurations.contains(miniMaxTrendingRequest)) {
            return miniMaxTrendingRequest
        }
        
        // 2. Return the default duration
        return current.defaultDuration()
    }

    suspend fun loadPromptConfig(scene: AgentSessionInfo): RemotePromptConfig? {
        synchronized(stateLock) {
            // Being listed in cachedKeys is what counts as a hit; scenes that failed are never
            // listed, so they are always fetched again.
            if (scene in cachedKeys) return promptCache[scene]
        }

        // The fetch runs outside the lock. Two callers for the same uncached scene may both fetch,
        // and the later write wins.
        val loaded = try {
            val result = AgentService.instance.listPrompts(scene.sceneKey)
            when (result) {
                is ApiResult.Success -> result.data.firstOrNull()?.let { item ->
                    RemotePromptConfig(
                        systemPrompt = item.systemPrompts,
                        model = item.model,
                        temperature = item.temperature.toDouble(),
                        maxTokens = item.maxTokens,
                    )
                }
                is ApiResult.Failure -> {
                    Logger.w(
                        TAG,
                        "listPrompts failed: ${result.responseCode}/${result.status}, ${result.message}"
                    )
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception from the call is logged and treated like a failed response.
            Logger.e(e, "PPIOAgent listPrompts exception: ${e.message}")
            null
        }

        synchronized(stateLock) {
            if (loaded != null) {
                promptCache[scene] = loaded
                cachedKeys += scene
            } else {
                // Clearing on failure also drops a config cached by an earlier successful call for
                // the same scene.
                promptCache.remove(scene)
                cachedKeys -= scene
            }
        }

        return loaded
    }

    internal suspend fun getPricesOrNull(): AgentPricesResponse? {
        return when (val result = AgentService.instance.getPrices()) {
            is ApiResult.Success<*> -> result.data as? AgentPricesResponse
            is ApiResult.Failure -> {
                Logger.w(
                    TAG,
                    "getAgentEquityPrices failed: ${result.responseCode}/${result.status}, ${result.message}"
                )
                null
            }
        }
    }

    private fun logScene(scene: AgentSessionInfo) {
        scene.basicRatios
        scene.supportedRatios().joinToString(" / ")
        scene.supportedDurations().joinToString(" / ")
        scene.defaultResolution()
        scene.defaultDuration().toString()
    }

    suspend fun getAudioCategories(): List<*> {
        return when (val result = AgentService.instance.getAudioCategories()) {
            is ApiResult.Success -> result.data.categories
            is ApiResult.Failure -> {
                Logger.w(
                    TAG,
                    "getAudioCategories failed: ${result.responseCode}/${result.status}, ${result.message}"
                )
                // A failed request gives an empty list, so callers cannot tell failure from no
                // categories.
                emptyList<Any>()
            }
        }
    }

    suspend fun getAudioVoices(language: String, refresh: String?): List<TimbreItem> {
        // 检查缓存（refresh 为空时）
        if (refresh.isNullOrBlank()) {
            // An empty cached list counts as a miss, so an empty result is fetched again next
            // time.
            getCachedVoices(language)?.takeIf { it.isNotEmpty() }?.let { return it }
        }

        // 缓存未命中，从服务器获取
        return when (val result = AgentService.instance.getAudioVoices(language, refresh)) {
            is ApiResult.Success -> {
                val items = result.data.items
                
                // 只有 refresh 为空且结果非空时才缓存
                if (refresh.isNullOrBlank() && items.isNotEmpty()) {
                    synchronized(cacheLock) {
                        voiceCache[language] = items
                    }
                }
                
                items
            }
            is ApiResult.Failure -> {
                Logger.w(
                    TAG,
                    "getAudioVoices failed: ${result.responseCode}/${result.status}, ${result.message}"
                )
                // Failures return an empty list and are not cached.
                emptyList()
            }
        }
    }

    @Throws(JSONException::class)
    private fun logChatRequest(
        userPrompt: String,
        stage: WorkflowContext?,
        systemPrompt: String,
        messagesArray: JSONArray,
        tools: JSONArray,
        model: String,
        temperature: Double,
    ) {
        // Only the first 600 characters of the system prompt are logged, together with its full
        // length. messages and tools are printed with indent 2, which is where the declared
        // JSONException could come from.
        Logger.d(TAG, "====== PPIO Chat Request ======")
        Logger.d(TAG, "userPrompt: $userPrompt")
        Logger.d(TAG, "stage: ${stage?.stage}")
        Logger.d(TAG, "model: $model  temp: $temperature")
        Logger.d(TAG, "systemPrompt(len=${systemPrompt.length}): ${systemPrompt.take(600)}")
        Logger.d(TAG, "messages: ${messagesArray.toString(2)}")
        Logger.d(TAG, "tools: ${tools.toString(2)}")
        Logger.d(TAG, "====== End Chat Request ======")
    }

    internal fun logChatResponse(name: String, content: String?) {
        // Empty or whitespace-only content logs nothing. Otherwise newlines become spaces and at
        // most 2000 characters are logged on one line.
        val text = content?.trim().orEmpty()
        if (text.isEmpty()) return
        Logger.d(TAG, "chat[$name]: ${text.replace('\n', ' ').take(2000)}")
    }

    @Throws(JSONException::class)
    private suspend fun requestChatCompletion(messages: JSONArray, temperature: Double, maxTokens: Int, tag: String, tools: JSONArray? = null): ChatCompletionResponse? {
        // A blocked reply and a failed one both become null, so callers of this method cannot tell
        // them apart; requestChat keeps the difference.
        return when (val result = requestChat(messages, temperature, maxTokens, tag, tools)) {
            is ChatSuccess -> result.response
            is ChatBlocked, ChatFailed -> null
        }
    }

    /** The streamed completion of [messages]; null when the call failed or was blocked. */
    @Throws(JSONException::class)
    suspend fun streamChat(messages: JSONArray, temperature: Double, maxTokens: Int, logLabel: String): ChatCompletionResponse? =
        requestChatCompletion(messages, temperature, maxTokens, logLabel)

    @Throws(JSONException::class)
    suspend fun requestChat(messages: JSONArray, temperature: Double, maxTokens: Int, tag: String, tools: JSONArray? = null): ChatRequestResult {
        // Uses the prompt config of the current scene only for the model name; temperature and
        // maxTokens come from the caller.
        val promptConfig = loadPromptConfig(config)
        val body = JSONObject()
        // A fixed model name is used when the current scene has no prompt config.
        body.put("model", promptConfig?.model ?: "gemini-3.7-flash")
        body.put("messages", messages)
        body.put("temperature", temperature)
        body.put("max_tokens", maxTokens)
        // Streaming is always requested; the reply is parsed as a whole once the call completes.
        body.put("stream", true)
        // An empty tools array is left out rather than sent.
        if (tools != null && tools.length() > 0) body.put("tools", tools)
        val request = Request.Builder()
            .url(AgentEndpoints.chatCompletionsUrl())
            .addHeader("Authorization", "Bearer ${ApiKeys.ppioApiKey}")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        val response = executeStream(request)
        val error = response.error
        // Checks run in order: transport error, then prohibited content, then HTTP status, then
        // parsing. Each failure ends the call.
        if (error != null) {
            Logger.w(TAG, "$tag stream request throwable: ${error.message}")
            return ChatFailed
        }
        // Detection runs on the raw body before the status check, so a blocked reply is reported
        // as ChatBlocked even when the status is not a success.
        val blocked = ProhibitedContentDetector.detect(response.body)
        if (blocked != null) {
            Logger.w(
                TAG,
                "$tag prohibited content blocked: words=${blocked.words.size}, triggerCount=${blocked.triggerCount}, triggerLimit=${blocked.triggerLimit}"
            )
            return ChatBlocked(blocked)
        }
        if (!response.success) {
            Logger.w(TAG, "$tag failed: ${response.code} ${response.body}")
            return ChatFailed
        }
        // Prefers the content gathered by the stream callback, and falls back to the raw body when
        // that is blank.
        val text = response.content?.takeIf { it.isNotBlank() } ?: response.body
        // Text that parses to nothing counts as a failure, the same as a transport error.
        val completion = parseChatResponse(text) ?: return ChatFailed
        return ChatSuccess(completion)
    }

    private suspend fun executeStream(request: Request): StreamResponse {
        return suspendCancellableCoroutine { continuation ->
            val call = httpClient.newCall(request)
            // Cancelling the waiting coroutine cancels the HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
            // StreamCallback receives the continuation and this agent; the coroutine stays
            // suspended until the continuation is resumed.
            call.enqueue(StreamCallback(continuation, this@PpioAgent))
        }
    }

    private fun postAssistantMessage(action: AgentEditRequest) {
        val msg = when (action) {
            is Script -> "生成脚本完成：${action.script.scenes.size} 个分镜，${action.script.mainCharacter.size} 个角色。"
            is EditCharacterImages -> when {
                action.applyAll -> "批量修改角色：全部角色。"
                else -> {
                    // Names take precedence over indexes. For names [] and indexes [1, 2], the
                    // line reads "批量修改角色：1、2。".
                    val targets = action.names.ifEmpty { null }?.joinToString("、")
                        ?: action.indexes.ifEmpty { null }?.joinToString("、")
                        ?: "未指定"
                    "批量修改角色：$targets。"
                }
            }
            is EditStoryboardImages -> when {
                action.applyAll -> "批量修改分镜：全部分镜。"
                else -> {
                    val targets = action.indexes.ifEmpty { null }?.joinToString("、") ?: "未指定"
                    "批量修改分镜：$targets。"
                }
            }
            is EditVideoMotions -> when {
                action.applyAll -> "批量修改视频运镜：全部分镜。"
                else -> {
                    // Targets are the request's indexes, de-duplicated in first-seen order. For
                    // example, indexes [3, 5, 3] gives "3、5".
                    val merged = action.indexes.distinct().ifEmpty { null }
                    val targets = merged?.joinToString("、") ?: "未指定"
                    "批量修改视频运镜：$targets。"
                }
            }
            is EditVoiceSelect -> {
                "修改音色偏好：${action.preference}。"
            }
            is UpdateVideoConfig -> {
                // Only fields that are set are listed; sceneDuration is shown as an integer
                // followed by S.
                val changed = listOfNotNull(
                    action.style?.let { "风格=$it" },
                    action.duration?.let { "时长=$it" },
                    action.sceneDuration?.let { "分镜时长=${it.toInt()}S" },
                    action.ratio?.let { "比例=$it" },
                    action.resolution?.let { "分辨率=$it" }
                ).joinToString("，")
                // When no field is set, the model's message is shown, or a fixed line if there is
                // none.
                if (changed.isBlank()) {
                    action.message ?: "更新了基础配置。"
                } else {
                    "更新基础配置：$changed。"
                }
            }
            is Preflight -> action.message
            is Text -> action.message
            is SensitiveBlocked3 -> PROMPT_BANNED_WORDS
            is ExportVideo -> "开始导出视频。"
        }
        // Appended as an assistant line to the conversation holder; conversationMemory is updated
        // separately in runChat.
        conversation.appendMessage("assistant", msg)
    }

    private fun describeAction(action: AgentEditRequest): String {
        return when (action) {
            is Script -> "生成脚本: title=${action.script.title ?: "无标题"}, scenes=${action.script.scenes.size}, characters=${action.script.mainCharacter.size}"
            is Preflight -> buildString {
                append(action.message)
                val config = listOfNotNull(
                    action.style?.let { "style=$it" },
                    action.duration?.let { "duration=$it" },
                    action.sceneDuration?.let { "sceneDuration=${it.toInt()}" },
                    action.ratio?.let { "ratio=$it" },
                    action.resolution?.let { "resolution=$it" }
                ).joinToString(", ")
                if (config.isNotBlank()) {
                    append(" [$config]")
                }
            }
            is EditCharacterImages -> "批量编辑角色: names=${action.names}, indexes=${action.indexes}, applyAll=${action.applyAll}"
            is EditStoryboardImages -> "批量编辑分镜: indexes=${action.indexes}, applyAll=${action.applyAll}"
            is EditVideoMotions -> "编辑视频运镜: indexes=${action.indexes}, prompts=${action.prompts.size}, applyAll=${action.applyAll}"
            is EditVoiceSelect -> "编辑音色: preference=${action.preference}, mustChange=${action.mustChange}"
            is UpdateVideoConfig -> "更新配置: style=${action.style}, duration=${action.duration}, sceneDuration=${action.sceneDuration}, ratio=${action.ratio}, resolution=${action.resolution}, message=${action.message}"
            is Text -> action.message
            is SensitiveBlocked3 -> PROMPT_BANNED_WORDS
            is ExportVideo -> "导出视频"
        }
    }

    private fun buildWorkflowContext(
        stage: WorkflowContext,
    ): String {
        val builder = StringBuilder()
        builder.append("\n\n## 当前工作流上下文\n")
        // basicRatios of the current scene changes the next-step wording in CHARACTER_IMAGES and
        // the prompt rules and video list in VIDEOS.
        val basicDrive = config.basicRatios
        when (stage.stage) {
            WorkflowStage.CONFIG -> {
                builder.append(
                    """
                    **当前阶段：基础设置确认（SCRIPT 之前）**
                    用户正在确认视频基础信息（画面风格、预计视频时长、视频比例、分辨率）。
                    - 如果用户提出“改风格/改时长/改比例/改分辨率”，请调用 update_video_config 返回要更新的字段。
                    - 如果用户在询问/闲聊/纠结选项，请使用 chat_response 做简短引导。
                    - 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，告知用户点击下一步按钮就可以进入视频生成的下个阶段。
                    """.trimIndent()
                )
                builder.append("\n")
            }
            WorkflowStage.SCRIPT -> {
                builder.append(
                    """
                    **当前阶段：分镜脚本**
                    用户已经有一个分镜脚本。如果用户想要修改脚本内容，或者需要对分镜、角色数量进行修改。请使用 edit_video_script 工具，并参考下面的“当前完整脚本信息”进行修改，并返回修改后的完整脚本，不要只返回增量修改。
                    - 用户未要求修改的标题、项目设置、角色设定、分镜内容、旁白、画面提示词、运镜提示词、关联角色都应尽量保持不变。
                    - 如果用户在询问/闲聊/纠结选项，请使用 chat_response 做简短引导。
                    """.trimIndent()
                )
                builder.append("\n")
                // With no script, only the stage instructions and the closing next-step line are
                // added.
                val script = stage.script
                if (script != null) {
                    builder.appendLine()
                    val sb = StringBuilder()
                    sb.appendLine("### 当前完整脚本信息")

                    val title = script.title ?: ""
                    sb.appendLine("标题：${title.ifBlank { "未设置" }}")

                    val characters = script.mainCharacter
                    sb.appendLine("角色列表（main_character，共 ${characters.size} 个）：")
                    if (characters.isEmpty()) {
                        sb.appendLine("- 无")
                    } else {
                        characters.forEachIndexed { index, character ->
                            val idx = index + 1
                            // Each field read is wrapped in runCatching, so a throwing getter
                            // degrades to an empty value or the "无" placeholder instead of failing
                            // the prompt.
                            val id = runCatching { character.id }.getOrNull().orEmpty()
                            val name = runCatching { character.name }.getOrNull().orEmpty().ifBlank { "未命名角色" }
                            val appearance = runCatching { character.appearancePrompt }.getOrNull().orEmpty().ifBlank { "无" }
                            val voice = runCatching { character.voice_prompt }.getOrNull().orEmpty().ifBlank { "无" }

                            sb.appendLine("$idx. name=$name" + if (id.isNotBlank()) "，id=$id" else "")
                            sb.appendLine("   - appearance_prompt: $appearance")
                            sb.appendLine("   - voice_prompt: $voice")
                        }
                    }

                    val scenes = script.scenes
                    sb.appendLine("分镜列表（scenes，共 ${scenes.size} 个）：")
                    if (scenes.isEmpty()) {
                        sb.appendLine("- 无")
                    } else {
                        // Scenes are listed in index order whatever their order in the script;
                        // characters keep their list order and are numbered from 1.
                        scenes.sortedBy { it.index }.forEach { scene ->
                            val idx = runCatching { scene.index }.getOrNull() ?: 0
                            val visual = runCatching { scene.visualPrompt }.getOrNull().orEmpty().ifBlank { "无" }
                            val voice = runCatching { scene.voiceover }.getOrNull().orEmpty().ifBlank { "无" }
                            val motion = runCatching { scene.motionPrompt }.getOrNull().orEmpty().ifBlank { "无" }
                            val chars = runCatching { scene.resolvedCharacters() }.getOrNull().orEmpty()
                            val hasCharacter = runCatching { scene.hasCharacter }.getOrNull().orEmpty()
                            sb.appendLine("- 第${idx}镜")
                            sb.appendLine("  - visual_prompt: $visual")
                            sb.appendLine("  - voiceover: $voice")
                            sb.appendLine("  - motion_prompt: $motion")
                            sb.appendLine("  - character: ${chars.ifEmpty { null }?.joinToString("、") ?: "无"}")
                            // has_character is written only when it is non-blank.
                            if (hasCharacter.isNotBlank()) sb.appendLine("  - has_character: $hasCharacter")
                        }
                    }
                    sb.appendLine("### 当前完整脚本信息结束")
                    builder.append(sb.toString())
                }
                // This next-step line is added whether or not a script was given.
                builder.append("- 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，告知用户点击下一步按钮就可以进入视频生成的下个阶段。\n"
                )
            }
            WorkflowStage.QUOTE_CONFIRM -> {
                builder.append(
                    """
                    **当前阶段：预计价格确认**
                    用户正在确认预计点数消耗。
                    - 如果用户想修改分镜脚本内容（改剧情/改分镜/改角色设定等），请调用 edit_video_script，并返回修改后的完整脚本。
                    - 调用 edit_video_script 后，流程会回退到 SCRIPT 阶段重新确认。
                    - 如果用户只是提问或犹豫，请使用 chat_response 简短回复。
                    - 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，告知用户点击下一步按钮就可以进入视频生成的下个阶段。
                    """.trimIndent()
                )
                builder.append("\n")
            }
            WorkflowStage.VOICE_SELECT -> {
                builder.append(
                    """
                    **当前阶段：音色确认**
                    用户正在确认当前推荐音色。
                    """.trimIndent()
                )
                builder.appendLine()
                // The voice line appears only with a non-blank title; a null id is shown as
                // "unknown".
                stage.currentVoiceTitle
                    ?.takeIf { it.isNotBlank() }
                    ?.let { title ->
                        builder.append("当前推荐音色：$title（id=${stage.currentVoiceId ?: "unknown"}）。\n")
                    }
                builder.append("""
                    - 如果用户想“换个音色/改成男声或女声/调整情绪风格”，请调用 edit_voice_select。
                    - 如果用户只是提问或犹豫，请使用 chat_response 简短回复。
                    - 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，告知用户点击下一步按钮就可以进入视频生成的下个阶段。
                    """.trimIndent()
                )
                builder.appendLine()
            }
            WorkflowStage.CHARACTER_IMAGES -> {
                builder.append(
                    """
                    **当前阶段：角色定妆图**
                    用户已经生成了角色定妆图。
                    - 如果用户想要修改角色外观或者重新生成角色，请使用 edit_character_image 工具；可一次传多个角色，未指定角色时可用 apply_all=true。
                    - 调用 edit_character_image 时，prompt 只写“需要改动的特征点”，不要带角色名、人物身份、人数或完整人物描述，避免生成多角色。
                    - 当前阶段不支持新增或删除已生成的人物角色或者修改分镜；如果用户要求新增角色、删除角色、增加/减少角色数量、调整人物人数、调整分镜内容，请调用 chat_response 引导告知用户当前阶段不支持调整对应内容
                    """.trimIndent()
                )
                builder.appendLine()
                // Characters are numbered from 1 in list order; with no list, only the stage text
                // is sent.
                stage.characterImages?.let { characters ->
                    builder.append("当前角色列表：\n")
                    characters.forEachIndexed { index, character ->
                        builder.append("${index + 1}. ${character.name}\n")
                    }
                }
                if (basicDrive) {
                    builder.append("- 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，引导用户点击下一步按钮就可以进入视频生成的下个阶段。\n")
                } else {
                    builder.append("- 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，引导用户点击下一步按钮就可以进入挑选音色阶段。\n")
                }
            }
            WorkflowStage.STORYBOARD_IMAGES -> {
                builder.append(
                    """
                    **当前阶段：分镜图片**
                    用户已经生成了分镜图片。
                    - 如果用户想要修改某个/多个分镜的画面或者重新生成分镜图片，请使用 edit_storyboard_image 工具（可传 scene_indexes，未指定可 apply_all=true）。
                    - **不支持**重新生成分镜脚本或角色图片，请使用 chat_response 告知用户当前阶段不支持调整对应内容。

                    - **不支持**调整音色，若用户需要调整音色，请使用 chat_response 告知用户当前阶段不支持调整音色。

                    """.trimIndent()
                )
                builder.appendLine()

                // Each storyboard line shows only the first 30 characters of its prompt, followed
                // by "..." even when the prompt is shorter.
                if (stage.storyboardImages != null) {
                    builder.append("当前分镜列表：\n")
                    stage.storyboardImages?.forEach { img ->
                        builder.append("- 第${img.index}镜: ${img.prompt.take(30)}...\n")
                    }
                }
                builder.append("- 如果用户确定当前流程没有问题，希望进入工作流的下一个阶段，请使用 chat_response 工具进行回复，告知用户点击下一步按钮就可以进入视频生成的下个阶段。\n")
            }
            WorkflowStage.VIDEOS -> {
                builder.append(
                    """
                    **当前阶段：视频生成**
                    用户已经生成了视频。
                    - 如果用户要修改某个/多个视频的运镜，请使用 edit_video_motion 工具（可传 video_indexes，未指定可 apply_all=true）。
                    - edit_video_motion 必须返回 prompts 数组，单个分镜也返回 [{index, prompt}]；批量修改时每个分镜返回一条专属 prompt，不要返回一个通用 prompt 套用到所有分镜。
                    """.trimIndent()
                )
                builder.appendLine()
                if (basicDrive) {
                    builder.append(
                        """
                        - prompts[].prompt 必须是完整的新视频描述提示词：请基于当前视频描述提示词和用户输入内容融合改写，保留用户未要求改变的主体、角色、场景、剧情、风格信息。
                        - 不要只返回增量修改要求，也不要只返回运镜描述。
                        """.trimIndent()
                    )
                    builder.appendLine()
                } else {
                    builder.append(
                        """
                        - prompts[].prompt 仅描述运镜调整，不要修改角色/主体/剧情内容；批量时每个分镜的运镜指令都要结合该分镜当前内容分别生成。
                        """.trimIndent()
                    )
                    builder.appendLine()
                }
                builder.append("""
                    - 如果用户想下载成片，请使用 export_video 工具。
                    - 不可再新建视频脚本。
                    - 当前阶段不支持新增、删除或者延长分镜视频，如果用户想要做这些修改，请使用 chat_response 做简短引导
                    """.trimIndent()
                )
                builder.appendLine()
                // A null or empty video list adds no "当前视频分镜" section.
                stage.videos?.takeIf { it.isNotEmpty() }?.let { videos ->
                    builder.append("当前视频分镜：\n")
                    videos.forEach { task ->
                        if (basicDrive) {
                            val prompt = task.prompt
                            builder.append("- 第${task.index}镜: video_prompt=$prompt\n")
                        } else {
                            // Without basicRatios, only the first 36 characters of each motion
                            // prompt are shown, and a blank one reads as "未设置"; with basicRatios,
                            // the full video prompt is shown.
                            val motion = task.motionPrompt?.take(36).orEmpty()
                            builder.append("- 第${task.index}镜: motion=${motion.ifBlank { "未设置" }}\n")
                        }
                    }
                }
            }
        }
        return builder.toString()
    }

    // Merges streamed chat completion chunks into a single response
    private fun mergeStreamChunks(lines: List<String>): ChatCompletionResponse? {
        // State per choice index, kept in first-seen order. The response-level fields below keep
        // the last non-blank value seen across payloads.
        val mergedChoices = linkedMapOf<Int, IndexedChoice>()
        var streamId: String? = null
        var streamObject: String? = null
        var streamCreated: Int? = null
        var streamModel: String? = null

        lines.forEach { payload ->
            if (payload == "[DONE]") return@forEach

            // Payloads that are not JSON objects are skipped without ending the merge.
            val root = runCatching { JSONObject(payload) }.getOrNull() ?: return@forEach
            // A missing or blank id falls back to the previous value, so the last non-blank id
            // wins; object and model follow the same rule.
            root.optString("id", streamId.orEmpty()).takeIf { it.isNotBlank() }?.let {
                streamId = it
            }
            root.optString("object", streamObject.orEmpty()).takeIf { it.isNotBlank() }?.let {
                streamObject = it
            }
            root.optInt("created", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }?.let {
                streamCreated = it
            }
            root.optString("model", streamModel.orEmpty()).takeIf { it.isNotBlank() }?.let {
                streamModel = it
            }

            val choices = root.optJSONArray("choices") ?: return@forEach
            for (i in 0 until choices.length()) {
                val choice = choices.optJSONObject(i) ?: continue
                // A choice without an index goes to slot 0.
                val choiceIndex = choice.optInt("index", 0)
                val state = mergedChoices.getOrPut(choiceIndex) { IndexedChoice(choiceIndex) }

                // A chunk may carry delta, message or both; both are read the same way, delta
                // first.
                val messageLike = buildList {
                    choice.optJSONObject("delta")?.let { add(it) }
                    choice.optJSONObject("message")?.let { add(it) }
                }

                messageLike.forEach { part ->
                    if (part.has("role") && !part.isNull("role")) {
                        val roleValue = part.optString("role", "assistant")
                        // Any role other than system, user or tool becomes ASSISTANT; a role in a
                        // later chunk replaces an earlier one.
                        state.role = when (roleValue) {
                            MessageRole.SYSTEM.value -> MessageRole.SYSTEM
                            MessageRole.USER.value -> MessageRole.USER
                            MessageRole.TOOL.value -> MessageRole.TOOL
                            else -> MessageRole.ASSISTANT
                        }
                    }
                    if (part.has("content") && !part.isNull("content")) {
                        part.optString("content").takeIf { it.isNotEmpty() }?.let {
                            // Content pieces are appended in arrival order: "Hel" then "lo" gives
                            // "Hello".
                            state.content.append(it)
                        }
                    }

                    // return@forEach ends only this part, so the other part of the same choice is
                    // still read.
                    val toolCalls = part.optJSONArray("tool_calls") ?: return@forEach
                    for (tIndex in 0 until toolCalls.length()) {
                        val tool = toolCalls.optJSONObject(tIndex) ?: continue
                        // Calls are keyed by their own index field, falling back to their position
                        // in this chunk, so fragments sharing an index across chunks build one
                        // call.
                        val key = tool.optInt("index", tIndex)
                        val builder = state.toolCalls.getOrPut(key) { MutableToolCall() }
                        // id, type and name are overwritten by each non-blank value, so the last
                        // one wins.
                        tool.optString("id").takeIf { it.isNotBlank() }?.let { builder.id = it }
                        tool.optString("type").takeIf { it.isNotBlank() }?.let { builder.type = it }
                        val function = tool.optJSONObject("function") ?: continue
                        function.optString("name").takeIf { it.isNotBlank() }?.let {
                            builder.functionName = it
                        }
                        if (function.has("arguments") && !function.isNull("arguments")) {
                            // Argument fragments are concatenated: {"a" then :1} gives {"a":1},
                            // which toolCallAction later parses.
                            function.optString("arguments").takeIf { it.isNotEmpty() }?.let {
                                builder.arguments.append(it)
                            }
                        }
                    }
                }

                if (choice.has("finish_reason") && !choice.isNull("finish_reason")) {
                    // The last non-null finish_reason for the choice wins.
                    state.finishReason = choice.optString("finish_reason")
                }
            }
        }

        // Payloads that were all unreadable, [DONE] or without choices give null.
        if (mergedChoices.isEmpty()) return null

        // Choices are ordered by index and tool calls by key. A call without an id is named
        // tool_<choice>_<key> and a missing type becomes function.
        val parsedChoices = mergedChoices.values.sortedBy { it.index }.map { state ->
            val toolCalls = state.toolCalls.entries
                .sortedBy { it.key }
                .map { (key, builder) ->
                    ToolCall(
                        builder.id ?: "tool_${state.index}_$key",
                        builder.type ?: "function",
                        FunctionCall(builder.functionName.orEmpty(), builder.arguments.toString())
                    )
                }
                .takeIf { it.isNotEmpty() }

            // Content that stayed empty becomes null, and a choice without tool calls gets null
            // rather than an empty list.
            ChatMessage(
                state.role,
                state.content.toString().ifEmpty { null },
                toolCalls
            ).let { msg ->
                ChatCompletionResponse.Choice(
                    state.index,
                    msg,
                    state.finishReason
                )
            }
        }

        // Missing fields get generated values: an id built from the current millisecond time, the
        // object chat.completion, a created time in seconds, and a fixed model name.
        return ChatCompletionResponse(
            streamId ?: "stream_completion_${System.currentTimeMillis()}",
            streamObject ?: "chat.completion",
            streamCreated ?: (System.currentTimeMillis() / 1000).toInt(),
            streamModel ?: "gemini-3.7-flash",
            parsedChoices
        )
    }
}

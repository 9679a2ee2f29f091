/*
 * Turns story scenes and characters into batch image-generation tasks, polls those tasks until
 * they finish, and picks the reference image each scene is drawn from. Scene requests go through
 * generateSceneImage, which chooses text-only or image-based input, and then through
 * createBatchTasks. createBatchTasks turns each request's pixel size back into an aspect-ratio
 * label and sends all items in one call. Task ids are polled by pollTaskResult or queryBatchTasks
 * every INTERVAL_POLLING_MILLIS. Failures are rewritten into one of two localized messages, and
 * some status codes throw AgentStateException or AgentCallStateException instead of returning.
 */
package agent

import android.net.Uri
import android.webkit.URLUtil
import app.api.AgentImageBatchQueryCall
import app.api.AgentService
import app.api.ResourceExistsCheck
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateItem
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateRequest
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateResponse
import com.melvovan.reccloud.http.data.agent.AgentImageBatchQueryRequest
import com.melvovan.reccloud.http.data.agent.AgentImageBatchQueryResponse
import com.melvovan.reccloud.http.data.agent.AgentResourceExistsResponse
import com.melvovan.reccloud.http.data.agent.AgentImageBatchTaskQueryItem
import com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val agentTag = "ImageGenerationAgent"
/**
 * Wait between task status queries, 4 s; pollTaskResult also waits this long before its first
 * query.
 */
private const val INTERVAL_POLLING_MILLIS = 4000L

class ImageGenerationAgent {

    /**
     * Sent as the model of every scene request built by generateCharacterImages.
     */
    internal val modelName = "doubao-seedream-5-0-260128"
    private val lazyDispatcher = lazy { Dispatchers.IO }
    private val lazyService = lazy { AgentService }

    internal val apiBasePath: String = "/app/reccloud/v2"

    // The character image jobs' names for the task query, the local copy and the failure texts.
    internal suspend fun fetchCharacter(taskId: String): GeneratedImageRef? = pollTaskResult(taskId)

    /**
     * Resolves to a cached local path, or to the original url when caching yields null.
     */
    internal suspend fun uploadImage(url: String, fileNamePrefix: String): String = fetchOnIoDispatcher(url, fileNamePrefix)

    /**
     * Any message other than the exact policy text collapses to the generic failure text,
     * including null.
     */
    internal fun errorMessage(failureMessage: String?): String = resolvePolicyMessage(failureMessage)

    internal fun defaultMessage(): String = getFailedMessage()

    /** Folder in the app's cache where generated images are kept for showing and uploading. */
    internal val downloadDir: File by lazy {
        // Created lazily on first access; mkdirs makes sure the folder exists before files are
        // written into it.
        File(BaseApplication.instance.applicationContext.cacheDir, "agent_images").apply { mkdirs() }
    }

    /** Client for downloading generated images into [downloadDir]. */
    internal val httpDownloadClient: OkHttpClient by lazy {
        // Generous timeouts, 30 s to connect and 60 s per read, for large image downloads.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /** 存在性检查失败时，按 OSS 对象更新时间仍视为可用的时长（毫秒）。 */
    private val RESOURCE_CACHE_VALID_MILLIS: Long = 21600000L

    /**
     * Picks the input for one scene. With no character name, no matching character, a failed
     * character or no usable image, it returns a prompt-only input. When the character image
     * resolves, it returns the image plus the styled scene prompt. The text-only fallbacks prepend
     * the character's prompt to the scene prompt, so the character is still described.
     */
    suspend fun generateSceneImage(
        scene: AgentScene,
        characters: List<CharacterImageResult>,
        style: String?,
    ): StoryboardGenerationInput {
        // Style is applied once here; the fallback branches apply it to the joined prompt instead,
        // so the style line stays first.
        val scenePrompt = applyStylePrompt(scene.visualPrompt, style)
        val sceneCharacterName = scene.hasCharacter
        if (sceneCharacterName.isNullOrEmpty()) {
            return StoryboardGenerationInput(prompt = scenePrompt)
        }

        // Matching is by exact name, and the first match wins when names repeat.
        val matchedCharacter = characters.firstOrNull { it.name == sceneCharacterName }
            ?: return StoryboardGenerationInput(prompt = scenePrompt)
        val characterError = matchedCharacter.error
        if (!characterError.isNullOrBlank()) {
            Logger.w(
                agentTag,
                "角色为失败态，分镜回退文生图: scene=${scene.index}, character=${matchedCharacter.name}"
            )
            return StoryboardGenerationInput(
                prompt = applyStylePrompt(
                    joinPrompt(matchedCharacter.prompt, scene.visualPrompt),
                    style
                )
            )
        }

        // The local or cached URL is preferred; the remote URL is used only when imageURL is null,
        // not when it is blank.
        val sourceImage = matchedCharacter.imageURL
            ?: matchedCharacter.remoteImageURL
        val sourceOssObject = matchedCharacter.imageOssObject
        // Both sources missing means there is nothing to draw from, so the character's text is
        // folded into the prompt instead.
        if (sourceImage.isNullOrBlank() && sourceOssObject.isNullOrBlank()) {
            Logger.w(
                agentTag,
                "角色图缺失，分镜回退文生图: scene=${scene.index}, character=${matchedCharacter.name}"
            )
            return StoryboardGenerationInput(
                prompt = applyStylePrompt(
                    joinPrompt(matchedCharacter.prompt, scene.visualPrompt),
                    style
                )
            )
        }

        return try {
            // With only a stored object and no URL, the object is sent as is, without an existence
            // check or upload.
            if (sourceImage.isNullOrBlank()) {
                StoryboardGenerationInput(
                    image = sourceOssObject,
                    prompt = scenePrompt
                )
            } else {
                // This can perform network checks and an upload, and may throw; the catch below
                // turns any exception into the text-only fallback.
                val builtReference = resolveImageResource(
                    updatedAt = matchedCharacter.imageOssUpdatedAt,
                    imageUrl = sourceImage,
                    remoteImageUrl = matchedCharacter.remoteImageURL,
                    ossObject = matchedCharacter.imageOssObject
                )
                // The resolved object is written back onto the shared character, so later scenes
                // with the same character reuse it rather than uploading again.
                if (!builtReference.imageOssObject.isNullOrBlank()) {
                    matchedCharacter.imageOssObject = builtReference.imageOssObject
                    matchedCharacter.imageOssUpdatedAt = builtReference.imageOssUpdatedAt
                }
                StoryboardGenerationInput(
                    image = builtReference.image,
                    prompt = scenePrompt
                )
            }
        } catch (e: Exception) {
            Logger.e(
                e,
                "ImageGenerationAgent 角色图源不可用，分镜回退文生图: scene=${scene.index}, character=${matchedCharacter.name}"
            )
            StoryboardGenerationInput(
                prompt = applyStylePrompt(
                    joinPrompt(matchedCharacter.prompt, scene.visualPrompt),
                    style
                )
            )
        }
    }

    /**
     * Character images of [characters] (PpioAgent.generateVideos): one batch of image tasks polled
     * until every character is done; see [GenerateCharacterImagesJob].
     */
    suspend fun generateStoryboardImages(
        characters: List<AgentCharacter>,
        concurrency: Int,
        onFirstResults: (List<ImagePromptPolicyViolation>) -> Unit,
        onComplete: (List<CharacterImageResult>) -> Unit,
        onProgress: (List<CharacterImageResult>) -> Unit,
        stylePrompt: String?,
    ): List<CharacterImageResult> =
        GenerateCharacterImagesJob(characters, this, concurrency, onFirstResults, onComplete, onProgress, stylePrompt).run()

    /**
     * Storyboard images of the script's [scenes] (PpioAgent.generateCharacterImages, run by
     * GenerateStoryboardsFlow): one image task per scene at [ratio], drawn from the scene's
     * character among [characters] when it has an image ([generateSceneImage]). [onCreated] gets
     * the cards once the tasks exist, [onPolicyViolation] the prompts the safety check refused,
     * and [StoryboardImageCollector] polls the tasks, handing the list to [onProgress] as each one
     * ends. A points refusal is thrown by [createBatchTasks].
     */
    suspend fun generateCharacterImages(
        scenes: List<*>,
        ratio: String,
        onPolicyViolation: (Any?) -> Any?,
        onProgress: (Any?) -> Any?,
        onCreated: (Any?) -> Any?,
        characters: List<*>,
        style: String?,
    ): List<StoryboardImageResult> {
        // Non-AgentScene entries are dropped, and listIndex is the position in this filtered list,
        // not scene.index.
        val sceneList = scenes.filterIsInstance<AgentScene>()
        val inputs = sceneList.mapIndexed { index, scene ->
            val input = generateSceneImage(scene, characters.filterIsInstance<CharacterImageResult>(), style)
            ImageTaskCreateInput(
                listIndex = index,
                request = AgentImageGenerationRequest(
                    prompt = input.prompt,
                    image = input.image,
                    watermark = false,
                    size = sizeForAspectRatio(ratio),
                    model = modelName
                )
            )
        }
        // Every scene goes in one batch call; an insufficient-points failure throws from here
        // before any callback runs.
        val outcomes = createBatchTasks(inputs, 1)
        val violations = outcomes.mapNotNull { it.promptPolicyViolation }
        // The callback runs only when at least one item was flagged as throttled.
        if (violations.isNotEmpty()) onPolicyViolation(violations)
        val items = sceneList.mapIndexed { index, scene ->
            val result = outcomes.firstOrNull { it.listIndex == index }?.result
            StoryboardImageResult(
                scene.index,
                scene.visualPrompt,
                scene.motionPrompt,
                scene.voiceover,
                taskId = (result as? ApiResult.Success<*>)?.data as? String,
                isLoading = result is ApiResult.Success<*>,
                error = (result as? ApiResult.Failure)?.message,
            )
        }
        // Cards are handed out before polling starts, so the caller can show loading and failed
        // scenes at once.
        onCreated(items)
        // The collector polls the created task ids and its list is the final result.
        return StoryboardImageCollector(items, this, onProgress as? androidx.room.support.c).collect()
    }

    /**
     * Image-to-image edit of one character image (PpioAgent.generateVideo); the arguments keep the
     * slots of [ImageGenerationCoroutine].
     */
    suspend fun generateVideo(
        sourceUrl: String,
        sourceRemoteUrl: String,
        sourceOssObject: String,
        sourceOssUpdatedAt: Long?,
        prompt: String,
        style: String,
        aspectRatio: String,
        expectedImageCount: Int,
        onPromptPolicyViolation: ((List<ImagePromptPolicyViolation>) -> Unit)?,
    ): GeneratedImageRef? = ImageGenerationCoroutine(
        this, sourceUrl, sourceRemoteUrl, sourceOssObject, sourceOssUpdatedAt,
        prompt, style, aspectRatio, expectedImageCount, onPromptPolicyViolation,
    )

    suspend fun generateSingleImage(
        request: AgentImageGenerationRequest,
        expectedImageCount: Int,
    ): ImageTaskCreateOutcome {
        // A single request is wrapped as listIndex 0, so the one outcome maps back to it.
        val input = ImageTaskCreateInput(listIndex = 0, request = request)
        return createBatchTasks(
            items = listOf(input),
            expectedImageCount = expectedImageCount
        ).firstOrNull() ?: ImageTaskCreateOutcome(
            listIndex = 0,
            result = ApiResult.Failure(message = getFailedMessage()),
            promptPolicyViolation = null
        )
    }

    /**
     * Creates all tasks with one service call and returns one outcome per input, each tagged with
     * the input's listIndex. An empty input list returns at once without a request. A whole-call
     * failure gives every item the same normalized failure, and per-item problems are judged from
     * the response entry at the same position.
     */
    internal suspend fun createBatchTasks(
        items: List<ImageTaskCreateInput>,
        expectedImageCount: Int,
    ): List<ImageTaskCreateOutcome> {
        if (items.isEmpty()) {
            return emptyList()
        }
        val batchRequest = AgentImageBatchCreateRequest(
            items = items.map { item ->
                val request = item.request
                // A blank image becomes null rather than a list holding an empty string, so the
                // item is sent as text-only.
                val imagePath = request.image?.takeIf { it.isNotBlank() }?.let(::listOf)
                // Maps the request's pixel size back to a ratio label, for example 1280x720 to
                // 16:9. Sizes not in the table fall back to 1:1. The default 720x1280 from
                // sizeForAspectRatio maps to 9:16, so an unknown ratio such as 5:4 ends up as
                // 9:16.
                val aspectRatio = when (request.size?.trim()) {
                    "1024x1024" -> "1:1"
                    "1248x832" -> "2:3"
                    "832x1248" -> "3:2"
                    "1152x864" -> "4:3"
                    "864x1152" -> "3:4"
                    "1280x720" -> "16:9"
                    "720x1280" -> "9:16"
                    "1512x648" -> "21:9"
                    else -> "1:1"
                }
                AgentImageBatchCreateItem(
                    prompt = request.prompt,
                    images = imagePath,
                    aspectRatio = aspectRatio,
                    resolution = "1K"
                )
            },
        )
        val result = AgentService.createImageBatch(batchRequest)
        if (result is ApiResult.Failure) {
            // This throws for an insufficient-points failure; otherwise the message is replaced
            // with the policy or the generic text.
            val failure = normalizeFailure(result)
            Logger.e(
                agentTag,
                "图片批量创建请求失败: request=$batchRequest, responseCode=${result.responseCode}, status=${result.status}, message=${failure.message}"
            )
            // No prompt violations are reported when the whole call failed, even for throttled
            // codes.
            return items.map { item ->
                ImageTaskCreateOutcome(
                    listIndex = item.listIndex,
                    result = failure,
                    promptPolicyViolation = null
                )
            }
        }
        // Response entries are paired with inputs by position; a shorter taskIds list leaves later
        // inputs with a null entry.
        val body = (result as ApiResult.Success<*>).data as AgentImageBatchCreateResponse
        val returnList = items.mapIndexed { index, item ->
            val responseItem = body.taskIds.getOrNull(index)
            val taskId = responseItem?.taskId?.takeIf { it.isNotBlank() }
            val returnedCode = responseItem?.code
            // An item fails when its entry is missing, its state is negative (null counts as 0),
            // or its code is present and not 200; a code of null with state 0 and a task id counts
            // as success.
            val isReturnFailed = responseItem == null ||
                    (responseItem.state ?: 0) < 0 ||
                    (responseItem.code != null && responseItem.code != 200)
            val taskResult = if (taskId.isNullOrBlank() || isReturnFailed) {
                // responseCode and status both carry the returned code, or -1 when there was no
                // entry or no code.
                val code = returnedCode ?: -1
                val status = returnedCode ?: -1
                ApiResult.Failure(
                    responseCode = code,
                    status = status,
                    message = errorMessageForCode(returnedCode)
                )
            } else {
                ApiResult.Success<String>(taskId)
            }
            if (taskResult is ApiResult.Failure) {
                Logger.e(
                    agentTag,
                    "图片批量创建任务失败: listIndex=${item.listIndex}, request=${item.request}, response=${responseItem}, message=${taskResult.message}"
                )
            }
            // A violation is recorded only when the entry's code is the throttled code; it carries
            // the entry's prohibitedWords and the input's listIndex.
            val responsePromptViolation = responseItem
                ?.takeIf { isThrottledCode(it.code) }
                ?.let { failedTaskItem ->
                    ImagePromptPolicyViolation(
                        requestIndex = item.listIndex,
                        prohibitedWords = failedTaskItem.prohibitedWords
                    )
                }
            ImageTaskCreateOutcome(
                listIndex = item.listIndex,
                result = taskResult,
                promptPolicyViolation = responsePromptViolation
            )
        }
        return returnList
    }

    /**
     * Polls one task until it succeeds or fails. The loop has no round limit, so it ends only by
     * returning, by throwing, or by coroutine cancellation. Request failures other than the
     * throttled code are logged and polling continues, so a temporary network error does not end
     * the wait.
     */
    internal suspend fun pollTaskResult(taskId: String): GeneratedImageRef? {
        var round = 1
        delay(INTERVAL_POLLING_MILLIS)

        var result = queryTaskItem(taskId)
        while (true) {
            when (result) {
                is ApiResult.Success -> {
                    val item = result.data
                    if (item.state == 1) {
                        // Only the first file is used; with no files, the result carries null for
                        // both URL fields.
                        val finalFile = item.data.files.firstOrNull()
                        val file = finalFile?.file
                        val ossObject = finalFile?.ossObject
                        return GeneratedImageRef(
                            file,
                            file,
                            if (ossObject.isNullOrBlank()) {
                                null
                            } else {
                                // The update time is set to now only when an object key came back,
                                // so later existence checks have a recent time to fall back on.
                                System.currentTimeMillis()
                            },
                            ossObject
                        )
                    }

                    if (isTaskFailed(item)) {
                        // A throttled failure throws with the policy text so the caller can show
                        // it; any other failed task returns null.
                        if (isThrottledCode(item.code)) {
                            throw AgentCallStateException(errorMessageForCode(item.code))
                        }
                        return null
                    }
                    Logger.d(
                        agentTag,
                        "轮询图片任务中 (round=$round): state=${item.state}, progress=${item.progress}"
                    )
                }

                is ApiResult.Failure -> {
                    // A throttled request failure ends polling by throwing with its message as is,
                    // without rewriting it.
                    if (isThrottledFailure(result)) {
                        throw AgentCallStateException(result.message)
                    } else {
                        Logger.e(
                            agentTag,
                            "轮询图片任务请求失败，继续等待接口状态: $taskId, responseCode=${result.responseCode}, status=${result.status}, message=${result.message}"
                        )
                    }
                }
            }
            round += 1
            delay(INTERVAL_POLLING_MILLIS)
            result = queryTaskItem(taskId)
        }
    }

    /**
     * Asks the service whether the object exists. If that request fails, the answer falls back to
     * whether updatedAt is positive and less than six hours before checkedAt. For example,
     * updatedAt one hour earlier gives true, seven hours earlier gives false, and null or 0 gives
     * false.
     */
    private suspend fun checkResourceExists(
        ossObject: String,
        updatedAt: Long?,
        checkedAt: Long,
    ): Boolean {
        val checkResult = AgentService.sendRequest(ResourceExistsCheck(ossObject, null) as suspend () -> Any)
        return when (checkResult) {
            is ApiResult.Success -> (checkResult.data as AgentResourceExistsResponse).exists
            is ApiResult.Failure -> {
                val hasRecentUpdateTime =
                    updatedAt != null && updatedAt > 0 && checkedAt - updatedAt < RESOURCE_CACHE_VALID_MILLIS
                val failure = checkResult
                Logger.w(
                    agentTag,
                    "checkResourceExists failed, fallback to updatedAt: responseCode=${failure.responseCode}, status=${failure.status}, message=${failure.message}, fallbackAvailable=$hasRecentUpdateTime"
                )
                hasRecentUpdateTime
            }
        }
    }

    /**
     * Queries a single id; an empty item list counts as a failure with the generic message.
     */
    private suspend fun queryTaskItem(taskId: String): ApiResult<AgentImageBatchTaskQueryItem> {
        val result = queryBatchTasks(listOf(taskId))
        return when (result) {
            is ApiResult.Success -> {
                val item = result.data.firstOrNull()
                    ?: return ApiResult.Failure(message = getFailedMessage())
                ApiResult.Success(item)
            }

            is ApiResult.Failure -> result
        }
    }

    /**
     * An empty id list returns an empty success without a request. A response with fewer items
     * than ids becomes a failure. Failed items are only logged and still returned, and extra items
     * beyond the id count are cut off by take.
     */
    internal suspend fun queryBatchTasks(
        taskIds: List<String>,
    ): ApiResult<List<AgentImageBatchTaskQueryItem>> {
        if (taskIds.isEmpty()) {
            return ApiResult.Success(emptyList())
        }
        val request = AgentImageBatchQueryRequest(taskIds)
        val result = AgentService.sendRequest(AgentImageBatchQueryCall(request, null) as suspend () -> Any)
        return when (result) {
            is ApiResult.Success -> {
                val responseItems = (result.data as AgentImageBatchQueryResponse).items
                if (responseItems.size < taskIds.size) {
                    Logger.e(
                        agentTag,
                        "图片批量查询结果数量不足: requestTaskIds=$taskIds, responseItems=$responseItems"
                    )
                    return ApiResult.Failure(message = getFailedMessage())
                }
                val failedItems = responseItems.filter(::isTaskFailed)
                failedItems.forEach { item ->
                    Logger.e(
                        agentTag,
                        "图片批量查询任务失败: requestTaskIds=$taskIds, responseItem=$item"
                    )
                }
                ApiResult.Success(responseItems.take(taskIds.size))
            }

            is ApiResult.Failure -> {
                Logger.e(
                    agentTag,
                    "图片批量查询请求失败: taskIds=$taskIds, responseCode=${result.responseCode}, status=${result.status}, message=${result.message}"
                )
                // This throws for insufficient points; otherwise only the message changes, and the
                // codes are kept.
                normalizeFailure(result)
            }
        }
    }

    /**
     * Tries the sources in order: the stored object if the service still has it, then a fresh
     * upload of a local file, then a URL. The upload step runs only when an object key was given;
     * with no key, the result goes straight to the URL. A fresh upload is stamped with checkedAt,
     * while the other results keep the given updatedAt.
     */
    internal suspend fun resolveImageResource(
        updatedAt: Long?,
        imageUrl: String?,
        remoteImageUrl: String?,
        ossObject: String?,
    ): SourceImageRef {
        val checkedAt = System.currentTimeMillis()
        val safeOssObject = ossObject?.takeIf { it.isNotBlank() }
        if (!safeOssObject.isNullOrBlank()) {
            val resourceExists = checkResourceExists(
                ossObject = safeOssObject,
                updatedAt = updatedAt,
                checkedAt = checkedAt
            )
            if (resourceExists) {
                return SourceImageRef(
                    image = safeOssObject,
                    imageOssObject = safeOssObject,
                    imageOssUpdatedAt = updatedAt
                )
            }

            // Only existing absolute paths or file URIs qualify; an http URL yields null and skips
            // the upload.
            val localPath = resolveLocalPath(imageUrl)
            val uploadedObject = localPath?.takeIf { it.isNotBlank() }?.let { cachedPath ->
                withContext(Dispatchers.IO) {
                    // The upload runs on the IO dispatcher; a null or blank result falls through
                    // to the URL fallback.
                    LocalImageUploader(cachedPath, this@ImageGenerationAgent).upload()
                }
            }
            if (!uploadedObject.isNullOrBlank()) {
                return SourceImageRef(
                    image = uploadedObject,
                    imageOssObject = uploadedObject,
                    imageOssUpdatedAt = checkedAt
                )
            }
        }

        return SourceImageRef(
            image = remoteImageUrl?.takeIf { it.isNotBlank() } ?: imageUrl.orEmpty(),
            imageOssObject = safeOssObject,
            imageOssUpdatedAt = updatedAt
        )
    }

    private fun resolveLocalPath(path: String?): String? = path
        .orEmpty()
        .trim()
        .takeIf { it.isNotBlank() }
        ?.let { normalizedPath ->
            when {
                normalizedPath.startsWith("/") -> normalizedPath.takeIf { File(it).exists() }
                normalizedPath.startsWith("file://") -> Uri.parse(normalizedPath)
                    .path
                    ?.takeIf { File(it).exists() }

                else -> null
            }
        }

    internal suspend fun fetchOnIoDispatcher(
        url: String,
        fileNamePrefix: String,
    ): String =
        withContext(Dispatchers.IO) {
            // Falls back to the remote URL when the image could not be cached locally.
            ImageCacheTask(fileNamePrefix, this@ImageGenerationAgent, url).cacheImageToSandbox() ?: url
        }

    /**
     * The UTF-8 bytes are hashed and each byte is written as two lowercase hex digits, giving 32
     * characters.
     */
    internal fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { "%02x".format(it) }

    /**
     * The insufficient-points check comes first and throws, so callers never see that case as a
     * returned failure.
     */
    private fun normalizeFailure(failure: ApiResult.Failure): ApiResult.Failure {
        if (AgentService.isInsufficientPoints(failure)) {
            throw AgentStateException(failure.message)
        }
        val normalizedMessage = if (isThrottledFailure(failure)) {
            getPolicyFailedMessage()
        } else {
            getFailedMessage()
        }
        return failure.copy(message = normalizedMessage)
    }

    /**
     * Same rule as the creation check: a negative state, with null treated as 0, or a present code
     * other than 200.
     */
    internal fun isTaskFailed(item: AgentImageBatchTaskQueryItem): Boolean =
        (item.state ?: 0) < 0 || (item.code != null && item.code != 200)

    internal fun isThrottledFailure(failure: ApiResult.Failure): Boolean =
        isThrottledCode(failure.responseCode, failure.status)

    /**
     * True when any given code equals the throttled value; null codes never match.
     */
    private fun isThrottledCode(vararg codes: Int?): Boolean =
        codes.any { it == 19916 }

    /**
     * A blank prompt is returned untouched, including its whitespace. An empty style or the
     * auto-match label returns the trimmed prompt. A prompt already starting with the style line,
     * with either colon form, is not prefixed twice. For example, " a cat " with style "水彩"
     * becomes "画面风格：水彩\na cat".
     */
    internal fun applyStylePrompt(prompt: String, style: String?): String {
        val basePrompt = prompt.trim()
        if (basePrompt.isEmpty()) {
            return prompt
        }
        val normalizedStyle = style?.trim().orEmpty()
        if (normalizedStyle.isEmpty() || normalizedStyle == "自动匹配") {
            return basePrompt
        }

        val stylePrefix = "画面风格：$normalizedStyle"
        val styleColonPrefix = "画面风格:$normalizedStyle"
        if (basePrompt.startsWith(stylePrefix) ||
            basePrompt.startsWith(styleColonPrefix)
        ) {
            return basePrompt
        }
        return listOf(stylePrefix, basePrompt).joinToString(separator = "\n")
    }

    /**
     * Inverse of the table in createBatchTasks; an unknown or blank ratio falls back to the
     * 720x1280 size.
     */
    internal fun sizeForAspectRatio(aspectRatio: String): String = when (aspectRatio.trim()) {
        "1:1" -> "1024x1024"
        "2:3" -> "1248x832"
        "3:2" -> "832x1248"
        "4:3" -> "1152x864"
        "3:4" -> "864x1152"
        "16:9" -> "1280x720"
        "9:16" -> "720x1280"
        "21:9" -> "1512x648"
        else -> "720x1280"
    }

    /**
     * Only the prefix is trimmed; a blank prefix returns the suffix exactly as given.
     */
    private fun joinPrompt(prefix: String?, suffix: String): String {
        val normalizedPrefix = prefix?.trim().orEmpty()
        if (normalizedPrefix.isEmpty()) {
            return suffix
        }
        return listOf(normalizedPrefix, suffix).joinToString(separator = "\n")
    }

    internal fun resolvePolicyMessage(failureMessage: String?): String {
        val policyFailedMessage = getPolicyFailedMessage()
        if (failureMessage == policyFailedMessage) {
            return policyFailedMessage
        }
        return getFailedMessage()
    }

    /**
     * Code 19105 throws instead of returning a message, so any caller building a failure from a
     * code can abort here. The throttled code maps to the policy text, and every other code,
     * including null, maps to the generic text.
     */
    internal fun errorMessageForCode(code: Int?): String = when {
        code == 19105 -> {
            throw AgentStateException("status=$code")
        }

        isThrottledCode(code) -> getPolicyFailedMessage()
        else -> getFailedMessage()
    }

    /**
     * Read from the application context each time, so BaseApplication.instance must already be
     * set.
     */
    internal fun getFailedMessage(): String = BaseApplication.instance.applicationContext.getString(R.string.key_videoagent_failed)

    internal fun getPolicyFailedMessage(): String = BaseApplication.instance.applicationContext.getString(R.string.key_videoagent_prompt_policy_failed)

}

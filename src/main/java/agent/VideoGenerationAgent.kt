/*
 * Prepares inputs for the video generation service and turns its answers into results for the
 * agent pipeline. Character and storyboard images are resolved to an OSS object key or an http
 * URL. A cached key is reused when the resource check passes, and a local file is uploaded
 * otherwise. Single tasks are submitted and polled through the v1 batch endpoints, and each item
 * becomes an ApiResult whose failure message comes from string resources; code 19916 marks a
 * prompt policy failure, while 19105 or insufficient points raises AgentStateException. Finished
 * media is downloaded into cache folders named by an MD5 of the task id, and the companion object
 * forwards to one shared instance for callers that have no agent of their own.
 */
package agent

import android.net.Uri
import android.util.Log
import app.api.AgentService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchSubject
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchTaskCreateResult
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchTaskQueryItem
import com.melvovan.reccloud.http.data.agent.AgentVideoGenerationRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchTaskCreateResult
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchTaskQueryItem
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.security.MessageDigest

class VideoGenerationAgent {

    /**
     * Prohibited words reported for the task at taskIndex; createBatchTask always sets the index
     * to 0 because it submits one request.
     */
    data class PromptPolicyViolation(
        val taskIndex: Int,
        val prohibitedWords: List<String>
    )

    /**
     * Pairs the submit result, which holds the task id on success, with the policy violation found
     * in the same response; the violation is set only when the created task's code is 19916.
     */
    internal data class VideoTaskCreateOutcome(
        val result: ApiResult<*>,
        val promptViolation: PromptPolicyViolation? = null
    )

    // Static forms of the stateless helpers, as the batch refresh and restore jobs call them.
    companion object {
        /**
         * Created on first use; every member below delegates to this one instance.
         */
        private val helpers by lazy { VideoGenerationAgent() }

        val videoFailedMessage: String
            get() = helpers.getVideoFailedMessage()

        val promptPolicyFailedMessage: String
            get() = helpers.getPromptPolicyFailedMessage()

        /**
         * Throws AgentStateException for code 19105, as failureMessageByCode does.
         */
        fun failureMessage(code: Int?): String = helpers.failureMessageByCode(code)

        fun isPolicyFailure(failure: ApiResult.Failure): Boolean = helpers.isPolicyFailure(failure)

        fun handleFailure(failure: ApiResult.Failure): ApiResult.Failure = helpers.handleFailure(failure)

        fun localFilePath(value: String?): String? = helpers.localFilePath(value)

        fun toQueryResponse(item: AgentVideoBatchTaskQueryItem, videoUrlOverride: String?): AgentVideoTaskQueryResponse =
            with(helpers) { item.toQueryResponse(videoUrlOverride) }

        /**
         * Logs through the given agent rather than the shared instance; the logged text does not
         * depend on which instance is used.
         */
        fun logBatchFailure(agent: VideoGenerationAgent, stage: String, taskIds: List<String?>, failure: ApiResult.Failure) =
            agent.logBatchFailure(stage, taskIds, failure)
    }

    internal val maxRetries = 5
    internal val retryDelay = 4L

    private val imageCacheDir: File by lazy {
        File(BaseApplication.instance.cacheDir, "video_images")
    }

    /**
     * Only resolves the path; generateVideo creates the folder with mkdirs before writing into it.
     */
    internal val videoCacheDir: File by lazy {
        File(BaseApplication.instance.cacheDir, "video_cache")
    }

    internal val audioCacheDir: File by lazy {
        File(BaseApplication.instance.cacheDir, "audio_cache")
    }

    private val VIDEO_V2_BASE_PATH = "/app/reccloud/v2"

    /** Client for downloading generated media into the cache folders (cacheMediaToSandbox). */
    internal val httpClient: okhttp3.OkHttpClient by lazy {
        okhttp3.OkHttpClient.Builder()
            .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            .build()
    }

    /** Gateway path of the agent uploads (ImageUploadRoutine). */
    internal val apiBasePath: String get() = VIDEO_V2_BASE_PATH

    /**
     * One batch of video clips for [sourceItems] (PpioAgent.generateVideoClips); the arguments keep
     * the slots of [runVideoBatchTask].
     */
    suspend fun generateVideos(
        sourceItems: List<VideoTaskResult>,
        allScenes: List<com.melvovan.reccloud.http.data.agent.AgentScene>,
        allCharacterResults: List<CharacterImageResult>,
        onPolicyViolation: (List<agent.PromptPolicyViolation>) -> Unit,
        onProgress: (List<VideoTaskResult>) -> Unit,
        onBatchProgress: (List<VideoTaskResult>) -> Unit,
        duration: Int,
        resolution: String,
        model: String,
        prompt: String,
    ): List<VideoTaskResult> = runVideoBatchTask(
        sourceItems, allScenes, allCharacterResults, onPolicyViolation, onProgress, onBatchProgress,
        duration, resolution, model, prompt,
    )

    /**
     * Runs the upload on the IO dispatcher and returns what uploadLocalFileToOss gives back;
     * callers treat it as the object key and reject null or blank.
     */
    internal suspend fun uploadFile(localPath: String): String? {
        return withContext(Dispatchers.IO) {
            videoexport.uploadLocalFileToOss(localPath)
        }
    }

    /**
     * 23 × 60 × 60 × 1000 = 82,800,000 ms, the age up to which a cached object key is still
     * trusted when the existence check itself fails.
     */
    private val resourceFreshnessMillis = 23L * 60L * 60L * 1000L

    internal suspend fun checkResourceExists(
        objectKey: String,
        updatedAtMillis: Long?,
        nowMs: Long
    ): Boolean {
        // A successful answer is taken as is, even when it says the object is gone; only a failed
        // call falls back to the timestamp.
        return when (val result = AgentService.checkResourceExists(objectKey)) {
            is ApiResult.Success -> result.data.exists
            is ApiResult.Failure -> {
                // 查询失败时，缓存时间仍在有效期内则视为资源存在
                val fallbackAvailable = updatedAtMillis != null &&
                        updatedAtMillis > 0L &&
                        nowMs - updatedAtMillis < resourceFreshnessMillis
                Log.w(
                    "VideoGenerationAgent",
                    "checkResourceExists failed, fallback to updatedAt: responseCode=${result.responseCode}, status=${result.status}, message=${result.message}, fallbackAvailable=$fallbackAvailable"
                )
                // Example: an updatedAt 22 hours before nowMs gives true, 23 hours or more gives
                // false because the comparison is strict, and a null or zero timestamp always
                // gives false.
                fallbackAvailable
            }
        }
    }

    /**
     * Where a storyboard image was found: imageUrl holds either an OSS object key or an http URL,
     * and imageKey is set only in the object-key case.
     */
    internal data class FirstFrameRef(
        val imageUrl: String,
        val imageKey: String?,
        val imageUpdatedAt: Long?
    )

    /**
     * Result of resolveStoryboardImage; the shown code sets either refs or failureMessage, never
     * both.
     */
    internal data class FirstFrameResolve(
        val refs: FirstFrameRef? = null,
        val failureMessage: String? = null
    )

    /**
     * Returns what the service should use for a character's image, an OSS key or an http URL, or
     * null when nothing usable is found. A new upload writes the key and its time back into
     * subject, so the next call can reuse it.
     */
    private suspend fun uploadCharacterImage(
        subject: CharacterImageResult
    ): String? {
        val nowMs = System.currentTimeMillis()
        /**
         * A blank key counts as absent, so it takes the no-key path below.
         */
        val cachedOssKey = subject.imageOssObject?.takeIf { !it.isBlank() }
        if (cachedOssKey != null) {
            val resourceExists = checkResourceExists(cachedOssKey, subject.imageOssUpdatedAt, nowMs)
            if (resourceExists) {
                return cachedOssKey
            }
        }

        /**
         * With no key at all, existing remote URLs are preferred over uploading, and
         * remoteImageURL wins over an http imageURL.
         */
        if (cachedOssKey == null) {
            val remoteUrl = subject.remoteImageURL?.takeIf { !it.isBlank() }
            if (remoteUrl != null) {
                return remoteUrl
            }

            val rawUrl = subject.imageURL
            if (rawUrl != null && !rawUrl.isBlank() && isHttpUrl(rawUrl)) {
                return rawUrl
            }

            val localPath = localFilePath(subject.imageURL)
            val uploadedKey = localPath?.let { uploadFile(it) }
            if (uploadedKey != null && !uploadedKey.isBlank()) {
                subject.imageOssObject = uploadedKey
                subject.imageOssUpdatedAt = nowMs
                return uploadedKey
            }
            return null
        }

        /**
         * Reached only when a cached key exists but the check said it is gone. The remote URLs are
         * not returned here, so the image must be uploaded again from a local copy named by
         * imageURL or, failing that, remoteImageURL.
         */
        val localPath = localFilePath(subject.imageURL) ?: localFilePath(subject.remoteImageURL)
        if (localPath == null || localPath.isBlank()) return null
        val uploadedKey = uploadFile(localPath)
        if (uploadedKey == null || uploadedKey.isBlank()) return null
        subject.imageOssObject = uploadedKey
        subject.imageOssUpdatedAt = nowMs
        return uploadedKey
    }

    /**
     * Resolves characters in order, one upload at a time, and keeps at most 7 subjects; a
     * character whose image cannot be resolved is dropped and does not use up one of the 7 places.
     */
    internal suspend fun buildSubjects(
        characters: ArrayList<CharacterImageResult>
    ): ArrayList<AgentVideoBatchSubject> {
        val subjects = ArrayList<AgentVideoBatchSubject>()
        for (char in characters) {
            // Checked before resolving, so no upload is made for characters after the 7th kept
            // one.
            if (subjects.size >= 7) break
            val imageUrl = uploadCharacterImage(char)
            if (!imageUrl.isNullOrBlank()) {
                subjects.add(
                    AgentVideoBatchSubject(
                        char.name,
                        listOf(imageUrl)
                    )
                )
            }
        }
        return subjects
    }

    /** 获取视频失败提示文案 */
    internal fun getVideoFailedMessage(): String {
        return BaseApplication.instance.applicationContext
            .getString(R.string.key_videoagent_failed)
    }

    /** 获取 Prompt 审核失败提示文案 */
    internal fun getPromptPolicyFailedMessage(): String {
        return BaseApplication.instance.applicationContext
            .getString(R.string.key_videoagent_prompt_policy_failed)
    }

    /** 处理接口失败：积分不足抛出异常，策略失败使用 prompt 文案，其他使用通用文案 */
    internal fun handleFailure(failure: ApiResult.Failure): ApiResult.Failure {
        // Insufficient points ends the flow with an exception instead of a returned failure, so
        // callers of handleFailure must let it propagate or catch it.
        if (AgentService.isInsufficientPoints(failure)) {
            throw AgentStateException(failure.message)
        }
        val message = if (isPolicyFailure(failure)) {
            getPromptPolicyFailedMessage()
        } else {
            getVideoFailedMessage()
        }
        // Only the message is replaced; status and responseCode stay as the service returned them,
        // so isPolicyFailure still works on the copy.
        return failure.copy(message = message)
    }

    /** 将状态码转换为视频提交失败提示文案，状态码 19105 直接抛出异常 */
    internal fun failureMessageByCode(code: Int?): String {
        if (code == 19105) {
            throw AgentStateException("status=$code")
        }
        return if (isPolicyViolationCode(code)) {
            getPromptPolicyFailedMessage()
        } else {
            getVideoFailedMessage()
        }
    }

    /**
     * Sends the single request as a one-element v1 batch and reads only the first task entry of
     * the answer. A success response can still yield a failed result when that entry has no task
     * id, a negative state or a code other than 200; with code 19916 the outcome carries both the
     * policy failure message and the prohibited words.
     */
    internal suspend fun createBatchTask(request: AgentVideoGenerationRequest): VideoTaskCreateOutcome {
        val v1Request = AgentVideoV1BatchCreateRequest(listOf(request))
        return when (val result = AgentService.createVideoV1Batch(v1Request)) {
            is ApiResult.Success -> {
                // An empty taskIds list gives null here, which toV1SubmitResult turns into a
                // Failure with status -1.
                val first = (result.data as com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateResponse).taskIds.firstOrNull()
                VideoTaskCreateOutcome(
                    result = first.toV1SubmitResult(),
                    promptViolation = first
                        ?.takeIf { isPolicyViolationCode(it.code) }
                        ?.let {
                            PromptPolicyViolation(
                                taskIndex = 0,
                                prohibitedWords = it.prohibitedWords ?: emptyList()
                            )
                        }
                )
            }
            is ApiResult.Failure -> VideoTaskCreateOutcome(handleFailure(result))
        }
    }

    /**
     * Polls one task through the v1 batch query and maps its first item; an answer with no items
     * becomes a Failure carrying the generic failure message.
     */
    internal suspend fun queryBatchTask(taskId: String): ApiResult<AgentVideoTaskQueryResponse> {
        val v1Request = AgentVideoV1BatchQueryRequest(
            listOf(taskId)
        )
        return when (val result = AgentService.queryVideoV1Batch(v1Request)) {
            is ApiResult.Success -> {
                val task = result.data.items.firstOrNull()
                if (task == null) {
                    ApiResult.Failure(message = getVideoFailedMessage())
                } else {
                    ApiResult.Success(task.toV1QueryResponse())
                }
            }
            is ApiResult.Failure -> handleFailure(result)
        }
    }

    /**
     * A task counts as created only with a non-blank id, a state that is null or not negative, and
     * a code that is null or 200. Example: code 200, state 0, taskId "t1" gives Success("t1");
     * code null with state -1 gives a Failure with status and responseCode -1. The message comes
     * from failureMessageByCode, so code 19105 throws instead of returning.
     */
    internal fun AgentVideoBatchTaskCreateResult?.toSubmitResult(): ApiResult<String> {
        val taskId = this?.taskId?.takeIf { !it.isBlank() }
        val failed = this == null || (this.state ?: 0) < 0 || (this.code != null && this.code != 200)
        return when {
            taskId != null && !taskId.isBlank() && !failed -> ApiResult.Success(taskId)
            else -> ApiResult.Failure(
                status = this?.code ?: -1,
                responseCode = this?.code ?: -1,
                message = failureMessageByCode(this?.code)
            )
        }
    }

    /**
     * Same rule as toSubmitResult, applied to the v1 create result type.
     */
    private fun AgentVideoV1BatchTaskCreateResult?.toV1SubmitResult(): ApiResult<String> {
        val taskId = this?.taskId?.takeIf { !it.isBlank() }
        val failed = this == null || (this.state ?: 0) < 0 || (this.code != null && this.code != 200)
        return when {
            taskId != null && !taskId.isBlank() && !failed -> ApiResult.Success(taskId)
            else -> ApiResult.Failure(
                status = this?.code ?: -1,
                responseCode = this?.code ?: -1,
                message = failureMessageByCode(this?.code)
            )
        }
    }

    /**
     * A non-null override replaces the item's videoUrl; all other fields are copied unchanged.
     */
    internal fun AgentVideoBatchTaskQueryItem.toQueryResponse(videoUrlOverride: String?): AgentVideoTaskQueryResponse {
        return AgentVideoTaskQueryResponse(
            taskId = taskId,
            state = state,
            progress = progress,
            code = code,
            message = message,
            errorMessage = errorMessage,
            videoUrl = videoUrlOverride ?: videoUrl,
            videoOssObject = videoOssObject
        )
    }

    /**
     * Unlike toQueryResponse, this also carries the audio fields and the created, updated and
     * completed times.
     */
    internal fun AgentVideoV1BatchTaskQueryItem.toV1QueryResponse(): AgentVideoTaskQueryResponse {
        return AgentVideoTaskQueryResponse(
            taskId = taskId,
            state = state,
            progress = progress,
            code = code,
            message = message,
            errorMessage = errorMessage,
            videoUrl = videoUrl,
            videoOssObject = videoOssObject,
            audioUrl = audioUrl,
            audioOssObject = audioOssObject,
            createdAt = createdAt,
            updatedAt = updatedAt,
            completedAt = completedAt
        )
    }

    /** A batch query item that ended in failure (the batch refresh and the v2 batch poll). */
    internal fun isTaskFailed(item: AgentVideoBatchTaskQueryItem): Boolean = item.isFailure()

    /**
     * Failure means a negative state or a code other than 200; a null state or null code alone
     * does not mark failure, so an item with neither set counts as not failed.
     */
    private fun AgentVideoBatchTaskQueryItem.isFailure(): Boolean {
        return (state ?: 0) < 0 || (code != null && code != 200)
    }

    /** A v1 batch query item that ended in failure (restoreVideoTasks). */
    internal fun isV1TaskFailed(item: AgentVideoV1BatchTaskQueryItem): Boolean = item.isFailure()

    private fun AgentVideoV1BatchTaskQueryItem.isFailure(): Boolean {
        return (state ?: 0) < 0 || (code != null && code != 200)
    }

    internal fun normalizeResolution(resolution: String?): String {
        // Trimmed and uppercased first, so " 1080p " maps to "1080p"; null, blank or any other
        // value such as "4K" falls back to "720p".
        val normalized = resolution?.trim()?.uppercase().orEmpty()
        return when (normalized) {
            "480P", "480p" -> "480p"
            "1080P", "1080p" -> "1080p"
            "540P", "540p" -> "540p"
            else -> "720p"
        }
    }

    private fun isHttpUrl(url: String): Boolean {
        val lower = url.lowercase()
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    private fun localFilePath(value: String?): String? {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isBlank()) return null
        if (trimmed.startsWith("/")) {
            return if (File(trimmed).exists()) trimmed else null
        }
        if (trimmed.startsWith("file://")) {
            val path = Uri.parse(trimmed).path
            return if (path != null && File(path).exists()) path else null
        }
        return null
    }

    /**
     * Finds the first frame for a storyboard image in the same order as uploadCharacterImage, but
     * reports a failure message instead of null and does not write a new key back into image.
     */
    internal suspend fun resolveStoryboardImage(image: StoryboardImageResult): FirstFrameResolve {
        val nowMs = System.currentTimeMillis()
        val cachedOssKey = image.imageOssObject?.takeIf { !it.isBlank() }
        if (cachedOssKey != null) {
            val resourceExists = checkResourceExists(cachedOssKey, image.imageOssUpdatedAt, nowMs)
            if (resourceExists) {
                return FirstFrameResolve(
                    refs = FirstFrameRef(
                        imageKey = cachedOssKey,
                        imageUrl = cachedOssKey,
                        imageUpdatedAt = image.imageOssUpdatedAt
                    )
                )
            }
        }

        // With no key, the remote URL keeps the image's stored timestamp while a plain http
        // imageURL gets none; neither sets imageKey.
        if (cachedOssKey == null) {
            val remoteUrl = image.remoteImageURL?.takeIf { !it.isBlank() }
            if (remoteUrl != null) {
                return FirstFrameResolve(
                    refs = FirstFrameRef(
                        imageKey = null,
                        imageUrl = remoteUrl,
                        imageUpdatedAt = image.imageOssUpdatedAt
                    )
                )
            }

            val rawUrl = image.imageURL
            if (rawUrl != null && !rawUrl.isBlank() && isHttpUrl(rawUrl)) {
                return FirstFrameResolve(
                    refs = FirstFrameRef(
                        imageKey = null,
                        imageUrl = rawUrl,
                        imageUpdatedAt = null
                    )
                )
            }

            return FirstFrameResolve(failureMessage = getVideoFailedMessage())
        }

        // A cached key that the check rejected is replaced only by uploading from imageURL; unlike
        // uploadCharacterImage, remoteImageURL is not tried as a local path.
        val localPath = localFilePath(image.imageURL)
        if (localPath == null || localPath.isBlank()) {
            return FirstFrameResolve(failureMessage = getVideoFailedMessage())
        }

        val uploadedObject = uploadFile(localPath)
        if (uploadedObject.isNullOrBlank()) {
            return FirstFrameResolve(failureMessage = getVideoFailedMessage())
        }
        // The new key is stamped with nowMs, which was taken before the existence check and the
        // upload.
        return FirstFrameResolve(
            refs = FirstFrameRef(
                imageKey = uploadedObject,
                imageUrl = uploadedObject,
                imageUpdatedAt = nowMs
            )
        )
    }

    /**
     * Copies a finished clip's video into the cache (file named by [prefix] and the URL hash, see
     * cacheMediaToSandbox); null when there is no URL or the download fails.
     */
    internal suspend fun cacheVideo(url: String?, prefix: String): String? = withContext(Dispatchers.IO) {
        cacheMediaToSandbox(url, prefix, ".mp4", videoCacheDir, setOf("mp4", "mov", "m4v", "webm"))
    }

    /** The audio counterpart of [cacheVideo]. */
    internal suspend fun cacheAudio(url: String?, prefix: String): String? = withContext(Dispatchers.IO) {
        cacheMediaToSandbox(url, prefix, ".mp3", audioCacheDir, setOf("mp3", "m4a", "aac", "wav", "ogg", "flac"))
    }

    internal suspend fun generateAudio(taskId: String, musicUrl: String): String? {
        val cacheDir = audioCacheDir
        val allowedExtensions = setOf("mp3", "m4a", "aac", "wav", "ogg", "flac")
        val localPath = withContext(Dispatchers.IO) {
            val extension = musicUrl.substringBefore('?').substringAfterLast('.', "").lowercase()
                .takeIf { it in allowedExtensions }?.let { ".$it" } ?: ".mp3"
            val target = File(cacheDir, md5Hex(taskId) + extension)
            // An empty file is treated as missing and downloaded again.
            if (target.exists() && target.length() > 0L) {
                target.absolutePath
            } else {
                // Any download error yields null instead of throwing. A partly written file is
                // deleted, so the next call downloads it again.
                runCatching {
                    cacheDir.mkdirs()
                    URL(musicUrl).openStream().use { input ->
                        target.outputStream().use { output -> input.copyTo(output) }
                    }
                    target.absolutePath
                }.onFailure { target.delete() }.getOrNull()
            }
        }
        if (localPath == null) {
            return null
        }
        return Uri.fromFile(File(localPath)).toString()
    }

    /** 视频本地缓存（与音频一致，按需下载到本地） */
    internal suspend fun generateVideo(taskId: String, videoUrl: String): String? {
        // Same steps as generateAudio, with the video folder, the video extensions and ".mp4" as
        // the fallback.
        val cacheDir = videoCacheDir
        val allowedExtensions = setOf("mp4", "mov", "m4v", "webm")
        val localPath = withContext(Dispatchers.IO) {
            val extension = videoUrl.substringBefore('?').substringAfterLast('.', "").lowercase()
                .takeIf { it in allowedExtensions }?.let { ".$it" } ?: ".mp4"
            val target = File(cacheDir, md5Hex(taskId) + extension)
            if (target.exists() && target.length() > 0L) {
                target.absolutePath
            } else {
                // As in generateAudio, a failed download deletes the partial file and yields null.
                runCatching {
                    cacheDir.mkdirs()
                    URL(videoUrl).openStream().use { input ->
                        target.outputStream().use { output -> input.copyTo(output) }
                    }
                    target.absolutePath
                }.onFailure { target.delete() }.getOrNull()
            }
        }
        if (localPath == null) {
            return null
        }
        return Uri.fromFile(File(localPath)).toString()
    }

    /**
     * True when any given code is 19916; null codes never match, and a call with no codes returns
     * false.
     */
    internal fun isPolicyViolationCode(vararg codes: Int?): Boolean {
        return codes.any { it == 19916 }
    }

    internal fun isPolicyFailure(failure: ApiResult.Failure): Boolean {
        // Either field equal to 19916 is enough to count as a policy failure.
        return isPolicyViolationCode(failure.responseCode, failure.status)
    }

    internal fun logBatchFailure(stage: String, taskIds: List<String?>, failure: ApiResult.Failure) {
        Logger.e(
            "VideoGenerationAgent",
            "$stage: taskIds=$taskIds, responseCode=${failure.responseCode}, status=${failure.status}, message=${failure.message}"
        )
    }

    /**
     * Hex MD5 of the UTF-8 bytes of input, always 32 lowercase characters, used for the cache file
     * names; each byte is written as two digits, so leading zeros are kept.
     */
    internal fun md5Hex(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
            .digest(input.toByteArray())
        return digest.joinToString("") { byte -> "%02x".format(byte) }
    }
}

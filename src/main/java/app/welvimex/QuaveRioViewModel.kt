/*
 * Runs one screen's video-replica generation in four steps: upload the source video to OSS, upload
 * the reference images, create the task, then poll it until it ends. Each step and outcome is
 * posted to progress as a TaskResult, while state (also exposed as uploadState) holds a
 * GenerateState that cancelAndReset returns to idle. The uniqid cache (cachedFilePath, ossUniqid,
 * uploadJob) is shared between an upload started when a video is picked and generate, so the same
 * path is not uploaded twice. maxProgress stops the posted percentage from going back down;
 * generate and onGenerateFailed reset it. onCleared runs cancelAndReset.
 */
package app.welvimex

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.VideoReplicaRepository
import app.api.QuaveRioCreator
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateRequest
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateResponse
import com.melvovan.reccloud.http.data.quaverio.QuaveRioResource
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.ApiResult
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.UploadResult
import app.util.UploadResultParser
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.ProgressHandler

class QuaveRioViewModel : ViewModel() {
    private val mutableState = MutableLiveData<GenerateState>(GenerateIdleState.INSTANCE)
    /**
     * Starts idle. clearFinishedState and cancelGeneration put it back to IdleUploadState.
     */
    private val mutableProgress = MutableLiveData<TaskResult>(IdleUploadState.INSTANCE)

    val state: LiveData<GenerateState> = mutableState
    val progress: LiveData<TaskResult> = mutableProgress

    private val mutableItems = MutableLiveData<List<LocalFileBean>>(emptyList())
    val items: LiveData<List<LocalFileBean>> = mutableItems

    /** Points per resolution, filled by EquityPricesLoader. */
    val equityPrices = MutableLiveData<Map<String, String>>()

    var initJob: Job? = null

    var uploader: OssUploader? = null
    /**
     * Backing field for uploadSeq. Within this class only cancelAndReset increments it.
     */
    private var generationId: Int = 0
    var uploadJob: Deferred<String>? = null
    private var cachedFilePath: String? = null
    private var ossUniqid: String? = null
    /**
     * Highest percentage posted since the last reset. postProgress posts the larger of this and
     * the new value, so posting 40 and then 5 shows 40 both times.
     */
    private var maxProgress: Int = 0

    /** State of the source-video upload started when a video is picked (see SourceUploadCallback). */
    val uploadState: MutableLiveData<GenerateState>
        get() = mutableState

    /** Sequence number of the current upload; bumped by each new upload and by [cancelAndReset]. */
    var uploadSeq: Int
        get() = generationId
        set(value) {
            generationId = value
        }

    /** Path of the file whose upload [uniqidDeferred] stands for. */
    var uploadFilePath: String?
        get() = cachedFilePath
        set(value) {
            cachedFilePath = value
        }

    /** Completes with the uploaded file's uniqid; uploadToOss awaits it for the same path. */
    var uniqidDeferred: Deferred<String>?
        get() = uploadJob
        set(value) {
            uploadJob = value
        }

    /** Uniqid of the uploaded source video, once known. */
    var uploadId: String?
        get() = ossUniqid
        set(value) {
            ossUniqid = value
        }

    init {
        viewModelScope.launch(Dispatchers.IO) { }
    }

    /**
     * Polls every 2 s until the state goes negative (failure), reaches 1 with a non-blank uniqid
     * (success) or five queries in a row fail (query failure).
     */
    private suspend fun pollStatus(taskId: String) {
        // Counts failed queries in a row. A successful response resets it to 0, so only five
        // consecutive failures end polling.
        var retry = 0
        var response = VideoReplicaRepository.getTaskDetail(taskId)
        while (true) {
            when (response) {
                is ApiResult.Success -> {
                    val detail = response.data
                    // Any negative state is final. The server's error message and state go into
                    // the Failure together with the task id.
                    if (detail.state < 0) {
                        postFailure(
                            R.string.key_video_replica_generate_failed,
                            detail.errorMessage,
                            status = detail.state,
                            taskId = taskId
                        )
                        return
                    }
                    if (detail.state == 1) {
                        // A blank uniqid counts as missing. In that case state 1 keeps polling and
                        // shows 100 percent until a uniqid arrives.
                        val uniqid = detail.uniqid?.ifBlank { null }
                        if (uniqid == null) {
                            postProgress(100, taskId)
                            retry = 0
                        } else {
                            postProgress(100, taskId)
                            mutableProgress.postValue(
                                Success(
                                    taskId,
                                    uniqid,
                                    detail.title,
                                    detail.videoUrl,
                                    detail.createdAt
                                )
                            )
                            return
                        }
                    } else {
                        // Maps server progress 0..100 onto 10..100, because the first 10 percent
                        // covers the uploads. For example, 50.0 gives 50*90/100+10 = 55, and any
                        // value above 100 is capped at 100 first.
                        val realProgress = detail.progress.coerceAtMost(100.0) * 90 / 100 + 10
                        postProgress(realProgress.toInt(), taskId)
                        retry = 0
                        kotlinx.coroutines.delay(2000)
                    }
                }

                is ApiResult.Failure -> {
                    retry++
                    if (retry >= 5) {
                        postFailure(R.string.key_video_replica_query_failed, taskId = taskId)
                        return
                    }
                    kotlinx.coroutines.delay(2000)
                }
            }
            response = VideoReplicaRepository.getTaskDetail(taskId)
        }
    }

    /**
     * Returns the OSS uniqid for file, checking three sources in order. First comes a non-blank
     * uniqid already stored on the file. Next comes the cached uniqid, or the still-running
     * upload, for the same path. Only if neither exists does it start a new upload. A successful
     * upload is recorded both in the cache and on the file, so later calls return early. It throws
     * if the upload fails or yields a blank uniqid.
     */
    private suspend fun uploadToOss(context: Context, file: LocalFileBean): String {
        // A uniqid stored on the file wins and also becomes the cache entry for its path.
        file.aliUniqidTemp?.let {
            val cached = it.ifBlank { null }
            if (cached != null) {
                cachedFilePath = file.filePath
                ossUniqid = cached
                file.ossUrl?.let { _ -> }
                return cached
            }
        }
        val filePath = file.filePath
        if (cachedFilePath == filePath) {
            ossUniqid?.ifBlank { null }?.let { return it }
            val job = uploadJob
            // Joins the upload started when the video was picked. Cancellation of this coroutine
            // is rethrown, while any other failure of that upload falls through to a fresh upload.
            if (job != null && job.isActive) {
                try {
                    return job.await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // the running upload failed, start a new one below
                }
            }
        }
        // Source-upload progress carries no task id, so it is posted as UploadingState.
        val onProgress: (Int) -> Unit = { progress -> postProgress(progress, null) }
        // Turns the callback API into a suspension. onSuccess resumes with the parsed result and
        // either failure callback resumes with an exception. The isActive checks make only the
        // first outcome count.
        val result = suspendCancellableCoroutine<UploadResult> { cont ->
            val uploader = OssUploader.getFileBuilder(filePath)
                .setGatewayServicePath("/app/reccloud/v2")
                .build()
            uploader.start(
                context.applicationContext,
                object : ProgressHandler {
                    override fun onProgress(code: Int, current: Long, total: Long) {
                        // A total of 0 is skipped to avoid dividing by zero. For example, 3 of 4
                        // bytes posts 3*100/4 = 75.
                        if (total > 0) onProgress((current * 100 / total).toInt())
                    }

                    override fun onSuccess(code: Int, data: ResultData?) {
                        onProgress(100)
                        if (cont.isActive) cont.resume(UploadResultParser.parseResult(data))
                    }

                    override fun onFailure(code: Int, message: String?) {
                        if (cont.isActive) cont.resumeWithException(IllegalStateException(message))
                    }
                },
                object : CompleteHandler {
                    override fun onComplete() {}

                    override fun onError(code: Int, message: String?) {
                        if (cont.isActive) cont.resumeWithException(IllegalStateException(message))
                    }
                }
            )
            // Cancelling the calling coroutine, for example through generateJob.cancel(), also
            // cancels the OSS upload.
            cont.invokeOnCancellation { uploader.cancel() }
        }
        // A missing or blank uniqid is treated as a failed upload.
        val uniqid = result.uniqid?.ifBlank { null }
            ?: throw IllegalStateException("upload oss uniqid empty")
        // The cache and the file both keep the result, so a repeated generate with the same file
        // skips the upload.
        cachedFilePath = file.filePath
        ossUniqid = uniqid
        file.ossUrl = result.ossUrl
        file.aliUniqidTemp  = uniqid

        return uniqid
    }

    private var generateJob: Job? = null

    /**
     * Makes a replica: uploads the source video (joining the upload started when it was picked),
     * then the reference images, creates the task with the prompt and settings, and polls it until
     * it ends. Every step is posted to [progress]; a blank task id with prohibited words posts
     * [ProhibitedWords].
     */
    fun generate(
        context: Context,
        source: LocalFileBean,
        images: List<LocalFileBean>,
        prompt: String,
        setting: QuaveRioGenerateSetting,
    ) {
        // Only one generation runs at a time. A new call cancels the previous job, and that job's
        // uploads stop through their cancellation handlers.
        generateJob?.cancel()
        // Reset so this run's progress is not held at the previous run's maximum.
        maxProgress = 0
        // Only the application context is captured by the coroutine.
        val appContext = context.applicationContext
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val uniqid = uploadToOss(appContext, source)
                // Posts 5 percent once the source uniqid is known. Because postProgress keeps the
                // maximum, this never lowers what is shown.
                postProgress(5, null)
                // Images upload in parallel as children of this coroutine, so cancelling
                // generateJob cancels them too. A single null or blank id fails the whole
                // generation before any task is created.
                val imageIds = UploadFilesTask(images, appContext, this@QuaveRioViewModel).uploadAll(this)
                if (imageIds.any { it.isNullOrBlank() }) {
                    postFailure(R.string.key_video_replica_upload_material_failed)
                    return@launch
                }
                postProgress(10, null)
                // Creating() carries the default progress of 10 and no task id yet.
                mutableProgress.postValue(Creating())
                // An empty or whitespace-only prompt is sent as null. Image ids keep the order of
                // the images list.
                val request = QuaveRioCreateRequest(
                    uniqid = uniqid,
                    images = imageIds.map { QuaveRioResource(resourceId = it) },
                    prompt = prompt.trim().ifEmpty { null },
                    aspectRatio = setting.ratio,
                    resolution = setting.resolution,
                    removeAudio = setting.removeAudio,
                )
                // sendRequest receives the creator as a suspend function returning Any, so the
                // Success data is cast back to QuaveRioCreateResponse below.
                @Suppress("UNCHECKED_CAST")
                when (val result = VideoReplicaRepository.sendRequest(QuaveRioCreator(request, null) as suspend () -> Any)) {
                    is ApiResult.Success<*> -> {
                        val response = result.data as QuaveRioCreateResponse
                        // Blank entries are dropped, so a list holding only blanks counts as no
                        // words.
                        val words = response.prohibitedWords.orEmpty().filter { it.isNotBlank() }
                        if (response.taskId.isBlank()) {
                            // No task was made: returned prohibited words are shown instead of a
                            // generic failure.
                            if (words.isNotEmpty()) {
                                mutableProgress.postValue(ProhibitedWords(words))
                            } else {
                                postFailure(R.string.key_video_replica_create_failed)
                            }
                        } else {
                            // The task id is posted before polling, so the screen has it even if
                            // polling later fails.
                            mutableProgress.postValue(Creating(taskId = response.taskId))
                            pollStatus(response.taskId)
                        }
                    }

                    is ApiResult.Failure -> postFailure(
                        R.string.key_video_replica_create_failed,
                        result.message,
                        result.responseCode,
                        result.status,
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled generation posts nothing instead of a material failure.
                throw e
            } catch (e: Throwable) {
                // An upload error (or a blank uniqid) ends the generation as a material failure.
                postFailure(R.string.key_video_replica_upload_material_failed)
            }
        }
    }

    /** The user leaves a running generation for the history list: its job is cancelled and the progress goes back to idle. */
    fun cancelGeneration() {
        generateJob?.cancel()
        generateJob = null
        // Set with value rather than postValue, so the idle state shows at once; as with any
        // LiveData setValue, this must run on the main thread.
        mutableProgress.value = IdleUploadState.INSTANCE
    }

    /** The screen has shown a failed generation: the next one starts its progress from 0 again. */
    fun onGenerateFailed() {
        generateJob?.cancel()
        generateJob = null
        // Unlike cancelGeneration, this leaves progress as it is, so the Failure stays until
        // clearFinishedState.
        maxProgress = 0
    }

    /**
     * Uses postValue, so it can be called from the IO dispatcher. -1 is used when no server code
     * or status applies.
     */
    fun postFailure(messageRes: Int, message: String? = null, responseCode: Int = -1, status: Int = -1, taskId: String? = null) {
        mutableProgress.postValue(Failure(messageRes, message, responseCode, status, taskId))
    }

    /**
     * Drops all cached source-upload state. It bumps the sequence number, cancels the running
     * upload and its deferred, and clears the path and uniqid cache, so the next uploadToOss
     * uploads again unless the file has its own aliUniqidTemp. Because it sets value, it must run
     * on the main thread.
     */
    fun cancelAndReset() {
        generationId++
        uploader?.cancel()
        uploader = null
        uploadJob?.cancel()
        uploadJob = null
        cachedFilePath = null
        ossUniqid = null
        mutableState.value = GenerateIdleState.INSTANCE
    }

    fun clearFinishedState() {
        // Only final results are reset. An UploadingState, Creating or Processing that is still in
        // progress is left alone.
        if (mutableProgress.value is Success || mutableProgress.value is Failure || mutableProgress.value is ProhibitedWords) {
            mutableProgress.value = IdleUploadState.INSTANCE
        }
    }

    /**
     * Clamps p to 0..100 and posts the running maximum. With maxProgress at 30, p=20 posts 30 and
     * p=150 posts 100. A null taskId means an upload phase (UploadingState); otherwise it posts
     * Processing for that task.
     */
    fun postProgress(p: Int, taskId: String?) {
        maxProgress = maxOf(maxProgress, p.coerceIn(0, 100))
        mutableProgress.postValue(if (taskId == null) UploadingState(maxProgress) else Processing(taskId, maxProgress))
    }

    /**
     * Cancels initJob and any source upload. generateJob runs in viewModelScope, which is
     * cancelled when the ViewModel is cleared.
     */
    override fun onCleared() {
        initJob?.cancel()
        cancelAndReset()
        super.onCleared()
    }
}

/*
 * Runs one replica-creation request from start to finish. It uploads the source video, then the
 * material files, and reports progress of 5 and then 10. It then sends the create request and
 * posts each outcome to viewModel.taskResult. A task id starts status polling. A blank id posts
 * prohibited words or a failure. Any exception other than cancellation, thrown at any step, posts
 * the upload-material failure message.
 */
package app.welvimex

import android.content.Context
import app.api.ApiClient
import app.api.QuaveRioCreator
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateRequest
import com.melvovan.reccloud.http.data.quaverio.QuaveRioResource
import kotlinx.coroutines.coroutineScope
import ok.O
import java.util.concurrent.CancellationException

class CreateReplicaTask(
    private val viewModel: QuaveRioViewModel,
    private val context: Context,
    private val fileBean: LocalFileBean,
    private val materialPaths: List<String>,
    private val prompt: String,
    private val options: GenerateSetting
) {
    suspend fun run() {
        try {
            val appContext = context.applicationContext
            // The returned URL becomes videoUrl in the request. The source upload finishes before
            // any material upload starts.
            val videoUrl = viewModel.uploadSourceVideo(appContext, fileBean)
            viewModel.updateUploadProgress(5, null)

            // BackKeyListener is the scope's block, so its return value becomes mediaUrls.
            // coroutineScope suspends until every child it launches has finished. Each URL becomes
            // one QuaveRioResource.
            val mediaUrls = coroutineScope(
                BackKeyListener(
                    materialPaths = materialPaths,
                    context = appContext,
                    viewModel = viewModel)
            )
            viewModel.updateUploadProgress(10, null)
            val creationRequest = QuaveRioCreateRequest(
                videoUrl = videoUrl,
                mediaList = mediaUrls.map { QuaveRioResource(it) },
                prompt = prompt.trim().let { text -> text.ifEmpty { null } },
                resolution = options.resolution,
                ratio = options.ratio,
                autoAudio = options.enableAudio
            )
            // Posted without a task id before the request is sent. It is posted again with the id
            // once the server returns one.
            viewModel.taskResult.postValue(EditMotionAction())
            val creationResult = ApiClient.requester.sendRequest(QuaveRioCreator(creationRequest))
            when (creationResult) {
                is ApiResult.Success -> {
                    val taskId = creationResult.data.taskId
                    val filteredWords = creationResult.data.prohibitedWords
                        .orEmpty()
                        .mapNotNull { word -> word.takeIf { !it.isBlank() } }
                        .O()
                    // A blank id is a failure. Reporting prohibited words takes priority over the
                    // generic create-failed message.
                    if (taskId.isBlank()) {
                        if (filteredWords.isNotEmpty()) {
                            viewModel.taskResult.postValue(ProhibitedWords(filteredWords))
                        } else {
                            viewModel.postFailure(R.string.key_video_replica_create_failed)
                        }
                    } else {
                        viewModel.taskResult.postValue(EditMotionAction(taskId = taskId))
                        // Polling starts only after the id has been posted, so observers see the
                        // task before any status update.
                        viewModel.pollTaskStatus(taskId)
                    }
                }

                is ApiResult.Failure -> {
                    viewModel.postFailure(R.string.key_video_replica_create_failed, creationResult.message, creationResult.responseCode, creationResult.status)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Failures from the create request, the response handling or polling also land here,
            // because the try covers the whole run.
            viewModel.postFailure(R.string.key_video_replica_upload_material_failed)
        }
    }
}

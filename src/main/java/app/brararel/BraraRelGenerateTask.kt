package app.brararel

import api.http.ApiException
import api.http.ResponseParser
import app.api.VideoGenerationApi
import com.google.gson.Gson
import com.melvovan.reccloud.http.data.RequestImageToVideoGeneration
import com.melvovan.reccloud.http.data.VideoExampleItem
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestCall

/**
 * Last step of image to video, launched by BraraRelUploadCallback once the photo is on OSS: asks
 * the server to animate [resourceId] (with the template, when there is one) and reports the
 * result into [viewModel]. Users without VIP always get the watermark.
 */
class BraraRelGenerateRequest(
    private val item: VideoExampleItem?,
    private val resourceId: String,
    private val duration: Int,
    private val ratio: Int,
    private val watermark: Boolean,
    private val quality: Int,
    private val isVip: Boolean,
    private val prompt: String?,
    private val viewModel: ImageToVideoViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The caller's prompt wins over the template's, then "". The duration is clamped to 3..15,
        // e.g. 20 becomes 15 and 0 becomes 3.
        val body = RequestImageToVideoGeneration(
            template_id = item?.template_id ?: "",
            prompt = prompt ?: item?.prompt ?: "",
            resource_id = resourceId,
            resolution = quality,
            aspect_ratio = ratio,
            watermark_enabled = watermark || !isVip,
            clip_duration = duration.coerceIn(3, 15),
        )
        try {
            // The request runs on IO. The view model is written after withContext returns, on the
            // caller's context.
            val result = withContext(Dispatchers.IO) { post(body) }
            val words = result.prohibited_words.orEmpty()
            // An empty task id means no task was created. With prohibited words this gives 19463,
            // the words and CHECK; without them it gives -1005, "no task id" and FAILED.
            if (result.task_id.isEmpty()) {
                viewModel.items.value = if (words.isEmpty()) -1005 else 19463
                viewModel.selected.value = words.joinToString(",").ifEmpty { "no task id" }
                viewModel.preview.value = if (words.isEmpty()) GenerationStatus.FAILED else GenerationStatus.CHECK
            } else {
                // On success, full progress and the task id are set before the status.
                viewModel.progress.value = 100f
                viewModel.generatingSuccessLive.value = result.task_id
                viewModel.preview.value = GenerationStatus.SUCCESS
            }
        } catch (e: ApiException) {
            Logger.d(TAG, "generation refused: ${e.status} ${e.code} ${e.errorMessage}")
            // A server refusal passes its own code and message to the view model.
            viewModel.items.value = e.code
            viewModel.selected.value = e.errorMessage ?: ""
            viewModel.preview.value = GenerationStatus.FAILED
        } catch (e: Exception) {
            Logger.d(TAG, "generation request failed: ${e.message}")
            // Any other exception becomes -1006 with NETWORK_ERROR.
            viewModel.items.value = -1006
            viewModel.selected.value = e.message ?: "Request error"
            viewModel.preview.value = GenerationStatus.NETWORK_ERROR
        } finally {
            // Loading is cleared on every path, including both failures.
            viewModel.loading.value = false
        }
    }

    /**
     * Runs synchronously; invoke calls it only inside withContext(Dispatchers.IO).
     */
    private fun post(body: RequestImageToVideoGeneration): ResponseTVTaskIdCommon {
        val api = VideoGenerationApi
        val json = Gson().toJson(body)
        val builder = Request.Builder()
            .url(api.getHostUrl() + PATH)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        // header() replaces an existing value, so each API header name is sent once.
        for ((key, value) in api.getHeader()) builder.header(key, value)
        val response = RequestCall(builder.build()).execute()
        return ResponseParser.parseResponse(response, ResponseTVTaskIdCommon::class.java) { r, content ->
            api.handleResponse(r, content)
        } as ResponseTVTaskIdCommon
    }

    companion object {
        private const val TAG = "BraraRelViewModel"
        /**
         * Appended to the API host URL.
         */
        const val PATH = "/ai/video/generation/image"
    }
}

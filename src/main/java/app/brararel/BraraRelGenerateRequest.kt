/*
 * Builds an image-to-video generation request and stores the task id returned by RecCloudApi in
 * the view model's generatingSuccessLive.
 */
package app.brararel

import app.api.RecCloudApi
import com.melvovan.reccloud.http.data.RequestImageToVideoGeneration
import com.melvovan.reccloud.http.data.VideoExampleItem

suspend fun requestImageToVideoGeneration(
    preset: VideoExampleItem?,
    style: String,
    aspectW: Int,
    aspectH: Int,
    sound: Boolean,
    duration: Int,
    musicAI: Boolean,
    imagePath: String?,
    viewModel: ImageToVideoViewModel,
) {
    // Duration is clamped to 3..15, so 20 becomes 15 and 1 becomes 3.
    val durationValue = duration.coerceIn(3, 15)
    // With a preset, its template_id is sent and no image; without one, imagePath is sent. Both
    // forms use type 2 and count 1.
    val body = if (preset != null) {
        RequestImageToVideoGeneration(
            type = 2,
            template_id = preset.template_id,
            prompt = style,
            aspect_w = aspectW,
            aspect_h = aspectH,
            enable_bgm = sound,
            duration = durationValue,
            bgm_f = musicAI,
            count = 1
        )
    } else {
        RequestImageToVideoGeneration(
            type = 2,
            image = imagePath,
            prompt = style,
            aspect_w = aspectW,
            aspect_h = aspectH,
            enable_bgm = sound,
            duration = durationValue,
            bgm_f = musicAI,
            count = 1
        )
    }

    RecCloudApi.generateVideoFromImage(body) { taskId ->
        viewModel.generatingSuccessLive.value = taskId
    }
}

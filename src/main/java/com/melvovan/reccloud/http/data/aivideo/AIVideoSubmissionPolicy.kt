/*
 * Turns a draft into a send-message request and prices it from an equity response, with limits set
 * per model string. createRequest and totalPrice both clamp duration through normalizeDuration, so
 * the duration sent and the duration billed agree. totalPrice checks isFreeTrial before asking
 * unitPrice. The object holds no state.
 */
package com.melvovan.reccloud.http.data.aivideo

object AIVideoSubmissionPolicy {
    private const val MODEL_Q3_TURBO = "q3_turbo"
    private const val MODEL_Q3_PRO = "q3_pro"
    private const val MODEL_SEEDANCE_20_MINI = "seedance_20_mini"
    private const val MODEL_SEEDANCE_20 = "seedance_20"
    private const val SEEDANCE_MIN_DURATION_SECONDS = 4
    private const val SEEDANCE_20_MAX_DURATION_SECONDS = 15

    const val GENERATE_TYPE_TEXT = "text_to_video"
    const val GENERATE_TYPE_IMAGE = "image_to_video"

    const val DEFAULT_DURATION_SECONDS = 4
    const val MIN_DURATION_SECONDS = 5
    const val MAX_DURATION_SECONDS = 15
    const val FREE_TRIAL_DURATION_SECONDS = 4
    private const val RESOLUTION_LOWEST = 1
    private const val SINGLE_IMAGE_COUNT = 1
    private const val MAX_REFERENCE_IMAGE_COUNT = 4

    /**
     * Only the two seedance models accept up to four reference images; every other model string,
     * unknown ones included, gets one.
     */
    private fun supportsMultipleReferenceImages(model: String): Boolean {
        return model == MODEL_SEEDANCE_20_MINI || model == MODEL_SEEDANCE_20
    }

    /**
     * Seedance models start at 4 seconds and all others at 5, so a 4-second q3 draft is raised to
     * 5.
     */
    fun minDurationSeconds(model: String): Int {
        return when (model) {
            MODEL_SEEDANCE_20_MINI, MODEL_SEEDANCE_20 -> SEEDANCE_MIN_DURATION_SECONDS
            else -> MIN_DURATION_SECONDS
        }
    }

    fun maxDurationSeconds(model: String): Int {
        return when (model) {
            MODEL_SEEDANCE_20 -> SEEDANCE_20_MAX_DURATION_SECONDS
            else -> MAX_DURATION_SECONDS
        }
    }

    /**
     * For example, seedance_20 with 20 seconds becomes 15, and q3_pro with 3 becomes 5.
     */
    fun normalizeDuration(model: String, durationSeconds: Int): Int {
        return durationSeconds.coerceIn(minDurationSeconds(model), maxDurationSeconds(model))
    }

    /**
     * A null response or missing common block gives 0, and so does overuse: limit 3 with used 5
     * gives 0, never a negative count.
     */
    fun remainingFreeTrialCount(response: AIVideoConversationEquityResponse?): Int {
        return response?.common?.let { common ->
            (common.limit - common.used).coerceAtLeast(0)
        } ?: 0
    }

    fun hasFreeTrialQuota(
        response: AIVideoConversationEquityResponse?,
        skipQuota: Boolean
    ): Boolean {
        return !skipQuota && remainingFreeTrialCount(response) > 0
    }

    fun isFreeTrial(
        response: AIVideoConversationEquityResponse?,
        skipQuota: Boolean,
        model: String,
        resolution: Int,
        durationSeconds: Int
    ): Boolean {
        // The trial covers only seedance_20_mini at resolution code 1 and exactly the free-trial
        // duration; any other combination is paid even with quota left.
        return hasFreeTrialQuota(response, skipQuota) &&
                model == MODEL_SEEDANCE_20_MINI &&
                resolution == RESOLUTION_LOWEST &&
                durationSeconds == FREE_TRIAL_DURATION_SECONDS
    }

    fun createRequest(draft: AIVideoSubmissionDraft): AIVideoSendMessageRequest {
        val normalizedDuration = normalizeDuration(draft.model, draft.durationSeconds)
        // Truncates to the model's image limit before dropping entries with neither a non-blank
        // resource id nor url, so a blank first image leaves a single-image model with no asset.
        // Labels are numbered from 1 over the kept entries.
        val assets = limitUploadedImages(draft.model, draft.uploadedImages)
            .filterNot { it.resourceId.isNullOrBlank() && it.url.isNullOrBlank() }
            .mapIndexed { index, uploadedReference ->
                AIVideoAsset(
                    "image",
                    "图片${index + 1}",
                    uploadedReference.resourceId?.takeIf(String::isNotBlank),
                    uploadedReference.url?.takeIf(String::isNotBlank)
                )
            }
        // Image mode depends on whether a usable asset survived, not on the draft's raw image
        // list.
        val isImageMode = assets.isNotEmpty()

        // A blank conversation id or prompt is sent as null, and an empty asset list is sent as
        // null rather than empty.
        return AIVideoSendMessageRequest(
            conversationId = draft.conversationId?.takeIf(String::isNotBlank),
            model = draft.model,
            prompt = draft.prompt.takeIf(String::isNotBlank),
            generateType = if (isImageMode) GENERATE_TYPE_IMAGE else GENERATE_TYPE_TEXT,
            aspectRatio = aspectRatioValue(draft.aspectRatio),
            durationSeconds = normalizedDuration,
            resolution = resolutionValue(draft.resolution, draft.model),
            watermarkEnabled = draft.watermarkEnabled,
            audioEnabled = draft.audioEnabled,
            assets = assets.ifEmpty { null }
        )
    }

    fun totalPrice(
        response: AIVideoConversationEquityResponse?,
        model: String,
        isImageMode: Boolean,
        resolution: Int,
        durationSeconds: Int,
        skipQuota: Boolean
    ): Long? {
        val normalizedDuration = normalizeDuration(model, durationSeconds)
        // Uses the clamped duration, so a seedance_20_mini draft of 2 seconds becomes 4 and can
        // count as free.
        if (isFreeTrial(
                response = response,
                skipQuota = skipQuota,
                model = model,
                resolution = resolution,
                durationSeconds = normalizedDuration
            )
        ) {
            return 0L
        }
        // Null when no unit price is known; otherwise it is the unit price times seconds as a
        // Long, e.g. 12 per second over 5 seconds gives 60.
        return unitPrice(response, model, isImageMode, resolution)?.toLong()?.times(normalizedDuration)
    }

    fun unitPrice(
        response: AIVideoConversationEquityResponse?,
        model: String,
        isImageMode: Boolean,
        resolution: Int
    ): Int? {
        response ?: return null
        val modelPrice = when (model) {
            MODEL_SEEDANCE_20 -> response.price.seedance20
            MODEL_SEEDANCE_20_MINI -> response.price.seedance20Mini
            MODEL_Q3_PRO -> response.price.q3Pro
            MODEL_Q3_TURBO -> response.price.q3Turbo
            else -> null
        }
        // A model-specific block wins over the top-level image2video or text2video block; unknown
        // models use only the top-level one, and null results when both are missing.
        val price = if (isImageMode) {
            modelPrice?.image2video ?: response.price.image2video
        } else {
            modelPrice?.text2video ?: response.price.text2video
        } ?: return null

        // Codes 2 and 3 pick 720p and 1080p; any other code takes the lowest tier, which is 480p
        // for seedance models and 540p otherwise.
        return when (resolution) {
            2 -> price.resolution720p
            3 -> price.resolution1080p
            else -> if (model == MODEL_SEEDANCE_20_MINI || model == MODEL_SEEDANCE_20) {
                price.resolution480p
            } else {
                price.resolution540p
            }
        }
    }

    /**
     * Uses the same tier choice as unitPrice; with a null model, codes other than 2 and 3 give
     * "540p".
     */
    fun resolutionValue(resolution: Int, model: String? = null): String {
        return when (resolution) {
            2 -> "720p"
            3 -> "1080p"
            else -> if (model == MODEL_SEEDANCE_20_MINI || model == MODEL_SEEDANCE_20) {
                "480p"
            } else {
                "540p"
            }
        }
    }

    fun limitUploadedImages(
        model: String,
        uploadedImages: List<AIVideoUploadedReference>
    ): List<AIVideoUploadedReference> {
        return uploadedImages.take(
            if (supportsMultipleReferenceImages(model)) MAX_REFERENCE_IMAGE_COUNT else SINGLE_IMAGE_COUNT
        )
    }

    /**
     * Multi-image models get the count clamped to 1..4, so 0 gives 1 and 7 gives 4.
     */
    fun maxImageCount(model: String, imageCount: Int): Int {
        return if (supportsMultipleReferenceImages(model)) {
            imageCount.coerceAtLeast(SINGLE_IMAGE_COUNT).coerceAtMost(MAX_REFERENCE_IMAGE_COUNT)
        } else {
            SINGLE_IMAGE_COUNT
        }
    }

    /**
     * Any code other than 2 or 3, including 0 or 1, gives "16:9".
     */
    fun aspectRatioValue(aspectRatio: Int): String {
        return when (aspectRatio) {
            2 -> "1:1"
            3 -> "9:16"
            else -> "16:9"
        }
    }

    fun isImageMode(isImageMode: Boolean): Boolean {
        return isImageMode
    }
}

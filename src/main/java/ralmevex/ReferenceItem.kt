package ralmevex

/**
 * One page of AIVideoPreviewAdapter. The item count equals the number of sources.
 */
internal data class AIVideoPreviewSource(
    val videoUrl: String,
    val aspectRatio: Int,
)

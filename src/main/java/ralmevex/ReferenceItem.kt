package ralmevex

/**
 * One page of AIVideoPreviewAdapter. The item count equals the number of sources.
 */
internal data class AIVideoPreviewSource(
    val videoUrl: String,
    val aspectRatio: Int,
)

/** A generated video opened in the full-screen preview: its URL and aspect-ratio code. */
data class ReferenceItem(
    val url: String,
    val aspectRatio: Int,
) {
    val ratio: Int get() = aspectRatio
}

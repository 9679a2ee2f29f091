package agent

/**
 * Result of resolving first frame reference
 */
data class VideoRegenerateFirstFrameResolve(
    val firstFrameRef: String? = null,
    val imageOssObject: String? = null,
    val imageOssUpdatedAt: Long? = null,
    val error: String? = null
)

package agent

/**
 * Reference to a generated image by local file, remote URL and/or storage object, each optional.
 */
data class GeneratedImageRef(
    val fileUrl: String?,
    val remoteUrl: String?,
    val ossObject: String?,
    val ossUpdatedAt: Long?,
    val sourceImageOssObject: String?,
    val sourceImageOssUpdatedAt: Long?
)

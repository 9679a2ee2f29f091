/*
 * Holds the local, remote and OSS locations of a generated image, plus optional OSS details of its
 * source image.
 */
package agent

data class GeneratedImageRef(
    val fileUrl: String?,
    val remoteUrl: String?,
    val ossObject: String?,
    val ossUpdatedAt: Long?,
    val sourceImageOssObject: String?,
    val sourceImageOssUpdatedAt: Long?
) {
    /**
     * Takes ossUpdatedAt before ossObject, the reverse of the primary order, and leaves both
     * source-image fields null.
     */
    constructor(fileUrl: String?, remoteUrl: String?, ossUpdatedAt: Long?, ossObject: String?) :
        this(fileUrl, remoteUrl, ossObject, ossUpdatedAt, null, null)
}

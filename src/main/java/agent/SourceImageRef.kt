/*
 * Holds an image string plus optional imageOssObject and imageOssUpdatedAt values.
 */
package agent

data class SourceImageRef(
    val image: String,
    val imageOssObject: String?,
    val imageOssUpdatedAt: Long?,
)

/*
 * Bundles an upload's storage URL with three optional identifiers.
 */
package app.util

data class UploadResult(
    val ossUrl: String,
    val uniqid: String?,
    val resourceId: String?,
    val ossObject: String?
)

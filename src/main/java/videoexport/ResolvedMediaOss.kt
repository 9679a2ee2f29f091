/*
 * Pairs an OSS resource string with its updatedAt timestamp value.
 */
package videoexport

data class ResolvedMediaOss(
    val oss: String,
    val updatedAt: Long,
)

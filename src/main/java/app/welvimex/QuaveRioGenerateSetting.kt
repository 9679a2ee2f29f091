/*
 * Immutable generation options: resolution and ratio labels, and whether to remove audio.
 */
package app.welvimex

data class QuaveRioGenerateSetting(
    val resolution: String = "540p",
    val ratio: String = "16:9",
    val removeAudio: Boolean = true
)

/*
 * Images, which may be null, and a ratio string for a storyboard dialog edit.
 */
package agent.chat

data class StoryboardDialogEditPayload(
    val images: List<Any?>,
    val ratio: String,
)

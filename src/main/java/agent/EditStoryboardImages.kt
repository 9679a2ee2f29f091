/*
 * An edit request for storyboard images, selected by shot index.
 */
package agent

data class EditStoryboardImages(
    val indexes: List<Int>,
    val prompt: String,
    val applyAll: Boolean
) : AgentEditRequest()

/*
 * An edit request for character images, selected by name and index.
 */
package agent

data class EditCharacterImages(
    val names: List<String>,
    val indexes: List<Int>,
    val prompt: String,
    val applyAll: Boolean
) : AgentEditRequest()

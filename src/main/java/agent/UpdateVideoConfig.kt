/*
 * An edit request that updates video settings; every field is nullable.
 */
package agent

data class UpdateVideoConfig(
    val style: String?,
    val duration: String?,
    val sceneDuration: Int?,
    val ratio: String?,
    val resolution: String?,
    val message: String?
) : AgentEditRequest()

/*
 * Groups a list index, an AgentScene, subject strings and an optional preview image reference.
 */
package agent

import com.melvovan.reccloud.http.data.agent.AgentScene

data class AdvancedVideoCreateInput(
    val listIndex: Int,
    val scene: AgentScene,
    val subjects: List<String>,
    val previewImageRef: String?,
)

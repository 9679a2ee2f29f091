/*
 * Pairs a list index with one AgentImageGenerationRequest as an immutable value.
 */
package agent

import com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest

data class ImageTaskCreateInput(
    val listIndex: Int,
    val request: AgentImageGenerationRequest,
)

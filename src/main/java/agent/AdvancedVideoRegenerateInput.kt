/*
 * Bundles a list index, a source VideoTaskResult, batch subjects and an optional preview image
 * reference into one immutable value.
 */
package agent

import com.melvovan.reccloud.http.data.agent.AgentVideoBatchSubject
import com.melvovan.reccloud.http.data.agent.VideoTaskResult

data class AdvancedVideoRegenerateInput(
    val listIndex: Int,
    val source: VideoTaskResult,
    val subjects: List<AgentVideoBatchSubject>,
    val previewImageRef: String?,
)

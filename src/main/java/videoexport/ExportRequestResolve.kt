/*
 * Bundles an export request, its video task results and an optional error message. videos defaults
 * to an empty list and the others to null.
 */
package videoexport

import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult

data class ExportRequestResolve(
    val request: AgentVideoExportRequest? = null,
    val videos: List<VideoTaskResult>? = emptyList(),
    val errorMessage: String? = null,
)

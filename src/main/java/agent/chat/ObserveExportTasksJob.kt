/*
 * Keeps the chat activity in step with the export runtime's task map by applying each emitted map
 * to the activity.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Observes [AgentVideoExportRuntimeCenter.tasksFlow]. */
internal class ObserveExportTasksJob(
    private val activity: ToolsChatDemoActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels the handler still running for an older map when a newer one arrives,
     * and it suspends until the flow ends or the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        AgentVideoExportRuntimeCenter.tasksFlow.collectLatest(
            ApplyResultSuspend(activity, null) as suspend (Map<String, AgentVideoExportRuntimeCenter.RuntimeTask>) -> Unit
        )
    }
}

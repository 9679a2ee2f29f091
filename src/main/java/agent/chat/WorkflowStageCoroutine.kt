/*
 * Sends a chat prompt for a session through the activity's agent. It passes the workflow context
 * and two flags, both based on whether that context is in the CONFIG stage.
 */
package agent.chat

import agent.WorkflowContext
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class WorkflowStageCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val workflowConfig: WorkflowContext?,
    private val configFlag: Boolean,
    private val skipConfig: Boolean,
) {
    suspend operator fun invoke(): Result<Any?> {
        // Both flags are false when workflowConfig is null. useConfigStage also needs configFlag
        // to be true, and isConfigStage needs skipConfig to be false.
        val useConfigStage = configFlag && (workflowConfig?.stage == WorkflowStage.CONFIG)
        val isConfigStage = workflowConfig?.stage == WorkflowStage.CONFIG && !skipConfig
        return activity.agent.sendChatPrompt(sessionId, workflowConfig, useConfigStage, isConfigStage)
    }
}

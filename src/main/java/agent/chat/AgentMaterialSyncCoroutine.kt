/*
 * Collects the workflow's storyboard images through the agent's image collector and refreshes the
 * dialog images with them.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

object AgentMaterialSyncCoroutine {
    internal suspend fun ToolsChatDemoActivity.syncAgentMaterials(label: String, storageInstruction: String) =
        agent.imageCollector().collectImages(workflowState.storyboardImages) { images ->
            refreshDialogImages(images, label, storageInstruction)
        }
}

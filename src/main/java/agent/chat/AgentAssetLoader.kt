/*
 * Restores a material item's image as a workflow source through the activity's agent.
 */
package agent.chat

import agent.SourceImageRef
import app.agent.MaterialItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal suspend fun loadAgentAsset(
    activity: ToolsChatDemoActivity,
    node: MaterialItem,
    defaultName: String,
    localImagePath: String?
): SourceImageRef? {
    val agent = activity.agent
    val url = node.imageUrl
    // A null node id falls back to the default name, so a default of "x" gives "asset_x".
    val name = "asset_${node.nodeId ?: defaultName}"
    return agent.restoreWorkflowSource(url, name, localImagePath)
}

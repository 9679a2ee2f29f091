/*
 * Bundles edited script blocks with their characters for a single commit.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

data class ScriptEditCommitPayload(
    val blocks: List<ToolsChatDemoActivity.AgentScriptBlock>,
    val characters: List<ToolsChatDemoActivity.CharacterInfo>
)

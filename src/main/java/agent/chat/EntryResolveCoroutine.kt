/*
 * Resolves one selected material and returns it paired with its key.
 */
package agent.chat

import app.agent.MaterialItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

suspend fun ToolsChatDemoActivity.entryResolveCoroutine(
    key: String,
    item: MaterialItem
): Pair<String, Any?> = key to prepareSelectedMaterial(key, item)

package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ToolsChatDemoActivity.reloadAgent(
    prompt: String,
    characterIds: List<String>,
    briefId: String
) {
    val ids = withContext(Dispatchers.IO) { ChatListLoader(this@reloadAgent).invoke() }
    // ids[0] is the current item, so an empty list from ChatListLoader throws
    // IndexOutOfBoundsException before anything is saved.
    videoConfigViewModel.updateAgentMaterials(prompt, ids, ids[0], characterIds)
    videoConfigViewModel.saveAgentMaterials(prompt, ids[0], briefId, ids, characterIds)
    showVoiceChooseDialog()
}

package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the agent's cached voices of language [prompt] ([characterIds] are the voices, [briefId] the
 * selected voice) with freshly loaded categories, the first category being the active one.
 */
internal suspend fun ToolsChatDemoActivity.reloadAgent(
    prompt: String,
    characterIds: List<*>,
    briefId: String?
) {
    val ids = withContext(Dispatchers.IO) { ChatListLoader(this@reloadAgent).invoke() }
    // ids[0] is the current item, so an empty list from ChatListLoader throws
    // IndexOutOfBoundsException before anything is saved.
    videoConfigViewModel.cacheVoices(prompt, ids, ids[0].toString(), characterIds)
    videoConfigViewModel.updateVoiceState(prompt, ids[0].toString(), briefId, ids, characterIds)
    showVoiceChooseDialog()
}

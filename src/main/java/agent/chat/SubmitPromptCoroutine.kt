/*
 * Shows voices for one session and category, from the view model's cache when present, otherwise
 * by loading categories and voices on the IO dispatcher. Only a non-empty load is cached, so a
 * later call for the same session and category returns early. The voice chooser dialog opens only
 * when scrollToEnd is set and voices exist.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubmitPromptCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val category: String,
    private val prompt: String,
    private val scrollToEnd: Boolean,
    private val showEmptyHint: Boolean,
) {
    internal suspend operator fun invoke() {
        // Voices already cached for this session and category are shown without loading.
        val cachedVoices = activity.videoConfigViewModel.findCachedVoices(
            sessionId = sessionId,
            category = category,
        )
        if (cachedVoices != null) {
            activity.videoConfigViewModel.updateVoiceState(
                sessionId = sessionId,
                category = category,
                queryPrompt = prompt,
                categories = cachedVoices.first,
                voices = cachedVoices.second,
            )
            if (scrollToEnd) {
                activity.showVoiceChooseDialog()
            }
            return
        }

        // The two loads run one after the other, each on IO, and resume on the caller's context
        // before any state is touched.
        val categoryItems = withContext(Dispatchers.IO) {
            MaterialListLoader(activity).load()
        }
        val voiceItems = withContext(Dispatchers.IO) {
            AgentRequestCoroutine(
                activity = activity,
                sessionId = sessionId,
                prompt = category,
            )()
        }

        // An empty list is stored with a null query prompt and not cached, so the next submit for
        // this category loads again.
        if (voiceItems.isEmpty()) {
            activity.videoConfigViewModel.updateVoiceState(
                sessionId = sessionId,
                category = category,
                queryPrompt = null,
                categories = categoryItems,
                voices = emptyList<Any>(),
            )
            if (showEmptyHint) {
                activity.chatAdapter.addItem(
                    com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem.AI.Text("该分类暂无可用音色，请尝试其他分类。")
                )
                activity.scrollChatToBottom()
            }
        } else {
            // Caching first means a repeat call finds these voices through findCachedVoices and
            // skips both loads.
            activity.videoConfigViewModel.cacheVoices(
                sessionId = sessionId,
                categories = categoryItems,
                activeCategory = category,
                voices = voiceItems,
            )
            activity.videoConfigViewModel.updateVoiceState(
                sessionId = sessionId,
                category = category,
                queryPrompt = prompt,
                categories = categoryItems,
                voices = voiceItems,
            )
            if (scrollToEnd) {
                activity.showVoiceChooseDialog()
            }
        }
    }
}

/*
 * Returns the activity view model's cached categories when any exist; otherwise fetches audio
 * categories from the agent and drops null entries.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class ChatListLoader(
    private val activity: ToolsChatDemoActivity,
) {
    suspend operator fun invoke(): List<Any> {
        val cached = activity.videoConfigViewModel.categories.value.orEmpty()
        if (cached.isNotEmpty()) {
            return cached
        }
        return activity.agent.getAudioCategories().filterNotNull()
    }
}

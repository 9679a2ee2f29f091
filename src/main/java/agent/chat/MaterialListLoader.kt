/*
 * Returns the view model's current categories when they are non-null and non-empty, otherwise
 * fetches audio categories from the agent.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class MaterialListLoader(
    private val activity: ToolsChatDemoActivity,
) {
    internal suspend fun load() = activity.videoConfigViewModel.categories.value.takeIf { !it.isNullOrEmpty() }
        ?: activity.agent.getAudioCategories()
}

/*
 * Resolves a storyboard image URL on the IO dispatcher through ResolveStoryboardUrl, with the
 * agent's prompt repository as resolver. The OSS object comes first and the remote URL is the
 * fallback. The storyboard's imageURL, or else the video task's storyboard URL, is the task key.
 */
package agent.chat

import agent.ResolveStoryboardUrl
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ToolsChatDemoActivity.redrawStoryboard(
    result: StoryboardImageResult?,
    videoTask: VideoTaskResult
) = agent.promptRepository.let { repository ->
    withContext(Dispatchers.IO) {
        ResolveStoryboardUrl(
            primaryUrl = result?.imageOssObject,
            resolver = repository,
            timestamp = result?.imageOssUpdatedAt,
            taskIdKey = result?.imageURL ?: videoTask.storyboardImageURL,
            fallbackUrl = result?.remoteImageURL
        ).resolve()
    }
}

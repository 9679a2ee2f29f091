/*
 * Picks the storyboard image URL for a video task and lets the agent resolve it. When a storyboard
 * image result is given, its OSS object, update time and remote URL go along with the URL.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope

/** Resolves the storyboard image URL of a video task, preferring the given storyboard image. */
internal class RegenerateStoryboardLambda(
    private val activity: ToolsChatDemoActivity,
    private val imageResult: StoryboardImageResult?,
    private val videoResult: VideoTaskResult,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val agent = activity.agent
        // Takes the image result's URL if that result and its imageURL are both non-null;
        // otherwise it takes the task's storyboardImageURL. When imageResult is null, the three
        // OSS arguments below are null.
        val imageUrl = imageResult?.imageURL ?: videoResult.storyboardImageURL
        val imageResult1 = imageResult
        return agent.resolveStoryboardImageUrl(
            imageUrl,
            imageResult1?.imageOssObject,
            imageResult1?.imageOssUpdatedAt,
            imageResult1?.remoteImageURL,
        )
    }
}

package agent.chat

import agent.VideoRegenerationTask
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import androidx.room.support.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first frame [videoTitle], the motion prompt [videoDesc], the narration language [style], the
 * ratio [voice] and the resolution [subtitleContent] of one clip made again (the single-clip path of
 * regenerateVideoStoryboardCoroutine).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun ToolsChatDemoActivity.regenerateVideoContinuation(
    current: VideoTaskResult,
    videoTitle: String,
    videoDesc: String?,
    style: String,
    voice: String,
    subtitleContent: String
): VideoTaskResult {
    // The motion prompt comes from videoDesc, while videoDesc itself is filled from
    // current.prompt, so the stored prompt and subtitle carry over unchanged.
    val task = VideoRegenerationTask(
        agent.getPromptRepository(),
        current,
        videoTitle,
        current.prompt,
        current.subtitleContent,
        videoDesc,
        chatState.selectedTimbre?.voice,
        style,
        voice,
        subtitleContent,
        c(8, videoDesc, current, this) as (List<agent.PromptPolicyViolation>) -> Unit,
        current.storyboardImageURL
    )
    // Regeneration runs on the IO dispatcher; its result is returned as is.
    return withContext(Dispatchers.IO) { task.run() }
}

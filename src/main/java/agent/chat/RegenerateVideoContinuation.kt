package agent.chat

import agent.VideoRegenerationTask
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import androidx.room.support.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ToolsChatDemoActivity.regenerateVideo(
    current: VideoTaskResult,
    videoTitle: String,
    videoDesc: String,
    style: String?,
    voice: String?,
    subtitleContent: String?
): Any? {
    // The motion prompt comes from videoDesc, while videoDesc itself is filled from
    // current.prompt, so the stored prompt and subtitle carry over unchanged.
    val task = VideoRegenerationTask(
        promptRepository = agent.getPromptRepository(),
        current = current,
        videoTitle = videoTitle,
        videoDesc = current.prompt,
        subtitleContent = current.subtitleContent,
        motionPrompt = videoDesc,
        narration = chatState.selectedTimbre?.voice,
        videoStyle = style,
        videoVoice = voice,
        videoSubtitle = subtitleContent,
        update = c(8, videoDesc, current, this),
        finalImage = current.storyboardImageURL
    )
    // Regeneration runs on the IO dispatcher; its result is returned as is.
    return withContext(Dispatchers.IO, task)
}

/*
 * Regenerates one video clip. It reads the storyboard image URL, prompt and subtitle from
 * videoTask, builds a VideoUpdateCallback and obtains the agent's video generator. It then runs
 * VideoRegenerationTask on the IO dispatcher and returns whatever that task returns.
 */
package agent.chat

import agent.VideoRegenerationTask
import callbacks.VideoUpdateCallback
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegenerateVideoLambda(
    private val activity: ToolsChatDemoActivity,
    private val videoTask: VideoTaskResult,
    private val taskId: String?,
    private val sceneName: String?,
    private val style: String?,
    private val aspect: String?,
    private val language: String?,
    private val model: String?,
    private val scenes: List<SceneResult>?,
) {
    /**
     * The nullable parameters are passed through unchanged, so a null taskId or model reaches
     * VideoRegenerationTask as null.
     */
    suspend operator fun invoke(): Any? {
        val agent = activity.agent
        // These reads and the generator lookup happen on the caller's dispatcher; only the
        // regeneration task itself moves to IO.
        val storyboardImageURL = videoTask.storyboardImageURL
        val prompt = videoTask.prompt
        val subtitleContent = videoTask.subtitleContent
        val updateCallback = VideoUpdateCallback(videoTask, sceneName, scenes, activity, 4)
        val generator = agent.videoGenerator()
        return withContext(Dispatchers.IO) {
            VideoRegenerationTask(
                generator,
                videoTask,
                taskId,
                prompt,
                subtitleContent,
                sceneName,
                style,
                aspect,
                language,
                model,
                updateCallback,
                storyboardImageURL,
            ).invoke()
        }
    }
}

package agent.chat

import agent.EditVideoMotions
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Produces an edited motion prompt for a video task: the agent rewrites the task's motion prompt
 * by the instruction (PpioAgent.fetchCharacterResult); [taskId] carries the script's language.
 * Null when the rewrite gave nothing.
 */
internal class EditMotionPromptLambda(
    private val activity: ToolsChatDemoActivity,
    private val taskId: String,
    private val videoResult: VideoTaskResult,
    private val fallbackPrompt: String,
    private val settings: EditVideoMotions,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val agent = activity.agent
        val prompt = videoResult.prompt
        val motionPrompt = videoResult.motionPrompt
        // A blank fallbackPrompt, including whitespace only, is replaced by settings.prompt.
        val prompt2 =
            if (fallbackPrompt.isBlank()) settings.prompt else fallbackPrompt
        return agent.fetchCharacterResult(
            taskId,
            prompt,
            motionPrompt.orEmpty(),
            prompt2,
        ) as String?
    }
}

/*
 * Asks the activity's agent to rewrite a scene's motion prompt from the user's instruction, given
 * the scene's visual and current motion prompts, and returns the agent's ChatResult.
 */
package agent.chat

import agent.ChatResult
import agent.rewriteVideoMotionPrompt
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MisaRoCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val userInput: String,
    private val result: VideoTaskResult,
    private val sceneKey: String
) {
    suspend fun run(): ChatResult {
        val agent = activity.agent
        val prompt = result.prompt
        val motionPrompt = result.motionPrompt

        // The activity and result fields are read on the caller's dispatcher, and only the agent
        // call runs on Dispatchers.IO; sceneKey is passed as the language.
        return withContext(Dispatchers.IO) {
            agent.rewriteVideoMotionPrompt(
                userInstruction = userInput,
                language = sceneKey,
                visualPrompt = prompt,
                currentMotionPrompt = motionPrompt,
            )
        }
    }
}

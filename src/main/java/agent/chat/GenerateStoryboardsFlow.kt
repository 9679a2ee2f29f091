/*
 * Runs the storyboard-image stage of the agent workflow for one script response and writes the
 * outcome into the flow's state, adapter and view. On success, the generated images get their
 * prompts attached, become the flow's storyboards and replace the last chat item, and the stage
 * advances to STORYBOARD_IMAGES. On any exception the stage returns to VOICE_SELECT and each scene
 * is shown with an error. The completed flag is also passed to the generation callback and guards
 * refreshChat; resetChat runs on every exit.
 */
package agent.chat

import app.database.TaskResultHandler
import android.util.Log
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Generates the storyboards of a script; on failure shows the scenes with an error message. */
internal class GenerateStoryboardsFlow(
    private val flow: AgentStoryboardFlow,
    private val response: AgentScriptResponse,
    private val sceneList: List<*>,
    private val ratio: String,
    private val requestKey: String,
    private val completed: Ref.BooleanRef,
    private val shotsByIndex: Map<Int, List<*>>,
    private val urlsByIndex: Map<Int, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val service = flow.service
            val scenes = response.scenes
            val scriptStyle = flow.view.target.resolveScriptStyle(response)
            val callback = androidx.room.support.c(flow, completed, ratio, 4)
            val taskHandler = TaskResultHandler(5, flow, ratio)
            val responseHandler = TaskResultHandler(6, flow, response)
            val generated = service.generateCharacterImages(
                scenes,
                sceneList,
                ratio,
                scriptStyle,
                callback,
                taskHandler,
                responseHandler,
            )
            flow.view.reportSceneResults(generated)
            val list = flow.attachPrompts(generated)
            flow.setStoryboards(list)
            flow.state.stage = WorkflowStage.STORYBOARD_IMAGES
            flow.adapter.replaceLastItem(
                ChatMessageItem.AI.Storyboard(list, ratio)
            )
            flow.view.reportStoryboardResult(requestKey, list)
            flow.view.refreshPage()
        } catch (e2: Exception) {
            // Check-and-set, so this refreshChat runs only if nothing earlier set the flag, and
            // the finally block then skips its own call.
            if (!completed.element) {
                completed.element = true
                flow.view.refreshChat()
            }
            flow.view.reportError(e2)
            Log.e("AgentStoryboardFlow", "generate storyboards error", e2)
            flow.view.reportStoryboardError(requestKey, e2)
            flow.state.stage = WorkflowStage.VOICE_SELECT
            flow.adapter.resetVoiceSelect()
            // Uses the generic failure text when no message can be extracted from the exception.
            val errorMessage = flow.extractErrorMessage(e2) ?: flow.getFailureText()
            // Builds one failed, non-loading item per scene and keeps any shots and image URL
            // already known for its index. For example, a scene with index 3 that is missing from
            // both maps gets null shots and a null imageURL. Shot entries that are not
            // CharacterImageResult are dropped.
            val items =
                response.scenes.map { scene ->
                    StoryboardImageResult(
                        scene.index,
                        scene.visualPrompt,
                        scene.motionPrompt,
                        scene.voiceover,
                        shotsByIndex[scene.index]?.filterIsInstance<CharacterImageResult>(),
                        imageURL = urlsByIndex[scene.index],
                        isLoading = false,
                        error = errorMessage,
                    )
                }
            flow.setStoryboards(items)
            flow.adapter.replaceLastItem(
                ChatMessageItem.AI.Storyboard(items, ratio)
            )
        } finally {
            if (!completed.element) {
                completed.element = true
                flow.view.refreshChat()
            }
            // Reached after both the success path and the failure path.
            flow.view.resetChat()
        }
    }
}

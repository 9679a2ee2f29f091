/*
 * Regenerates one character through the agent and writes the result back into the controller's
 * list at the given index. The caller's shared doneFlag makes the host hide its loading at most
 * once, whether from the progress callback, the error path or the finally block. On success, the
 * merged list goes to controller state, the adapter and tracking. On failure, the entry gets
 * isLoading false and an error message. Both paths end with retryCharacter and refreshUi on the
 * host.
 */
package agent.chat

import agent.ImagePromptPolicyViolation
import android.util.Log
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

class CharacterRetryTask(
    private val controller: CharacterRedrawController,
    private val character: CharacterImageResult,
    private val characterIndex: Int,
    private val trackKey: String,
    private val doneFlag: Ref.BooleanRef
) {
    suspend fun run() {
        try {
            // A single-character list is sent, so first() below takes its one result; the last two
            // callbacks are ResultHandler instances built with 1 and 2 and cast to the callback
            // types.
            val regenerated = controller.agent.generateVideos(
                listOf(controller.toAgentCharacter(character)),
                ToolsChatDemoActivity.resolveScriptStyle(controller.host.activity as ToolsChatDemoActivity, null),
                // Progress: the first answer hides the loading once.
                { _: List<CharacterImageResult> ->
                    controller.launchOnMain {
                        // This check runs on main through launchOnMain, so it sees the same flag
                        // as the finally block.
                        if (!doneFlag.element) {
                            doneFlag.element = true
                            controller.host.hideLoading()
                        }
                    }
                },
                ResultHandler(controller, characterIndex, 1) as (List<CharacterImageResult>) -> Unit,
                ResultHandler(controller, characterIndex, 2) as (List<ImagePromptPolicyViolation>) -> Unit
            )

            // An empty result list makes first() throw NoSuchElementException, which the catch
            // below treats like any other failure.
            val resolvedCharacter = regenerated.first()
            val characters = controller.state.characters.toMutableList()
            val host = controller.host
            // The index was taken before the suspending call, so it is range-checked against the
            // current list.
            if (characterIndex >= 0 && characterIndex < characters.size) {
                characters[characterIndex] =
                    controller.mergeCharacterResult(characters[characterIndex], resolvedCharacter)
                controller.updateCharacters(characters)
                controller.adapter.updateCharacters(characters, null)
                host.trackCharacterResult(trackKey, characters)
            } else {
                // An out-of-range index is reported as a failed result with code "-1", and the
                // list is left untouched.
                host.activity.tracker.reportResult(
                    "character",
                    trackKey,
                    "\u89d2\u8272\u91cd\u8bd5\u5931\u8d25\uff1a\u76ee\u6807\u7d22\u5f15\u65e0\u6548",
                    "-1"
                )
            }
        } catch (e: Exception) {
            // Loading is hidden before the error is shown, so the finally block then skips it.
            if (!doneFlag.element) {
                doneFlag.element = true
                controller.host.hideLoading()
            }
            controller.host.onCharacterError(e)
            Log.e("AgentCharacterFlow", "retrySingleFailedCharacter error", e)
            val host = controller.host
            host.trackCharacterError(trackKey, e)
            val characters = controller.state.characters.toMutableList()
            // With a bad index the list is still pushed back unchanged by the two update calls
            // below.
            if (characterIndex >= 0 && characterIndex < characters.size) {
                val failedCharacter = characters[characterIndex]
                // When this is null, CharacterRedrawController.failureMessage() gives the error
                // text.
                val message = controller.extractErrorMessage(e)
                characters[characterIndex] = failedCharacter.copy(
                    isLoading = false,
                    error = message ?: CharacterRedrawController.failureMessage()
                )
            }
            controller.updateCharacters(characters)
            controller.adapter.updateCharacters(characters, null)
        } finally {
            // The loading state is cleared only once per retry flow.
            if (!doneFlag.element) {
                doneFlag.element = true
                controller.host.hideLoading()
            }
            // This runs after both success and failure, once loading has been cleared.
            controller.host.retryCharacter()
            controller.host.refreshUi()
        }
    }
}

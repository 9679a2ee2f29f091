/*
 * Regenerates one character's image from a new appearance prompt and writes the outcome into the
 * controller's character list at the given index. On success the first generated result is merged
 * into that slot; on failure the slot stops loading and carries an error message. In both paths,
 * an insufficient-points outcome for a character that already has an image source restores the
 * original character with the new prompt instead. The shared pendingFlag limits the character-list
 * refresh to once, and the finally block always checks whether all images are ready and calls
 * retryCharacter.
 */
package agent.chat

import agent.ImagePromptPolicyViolation
import android.util.Log
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class CharacterRegenerateJob(
    private val owner: CharacterRedrawController,
    private val character: CharacterImageResult,
    private val prompt: String,
    private val index: Int,
    private val sceneId: String,
    private val pendingFlag: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
                try {
                    // The character is converted for the agent with its appearance prompt
                    // replaced, and the style is resolved from the activity. The three callbacks
                    // handle list results, character results and prompt policy violations.
                    val generated = owner.agent.generateVideos(
                        listOf(
                            owner.toAgentCharacter(character).copy(appearancePrompt = prompt)
                        ),
                        ToolsChatDemoActivity.resolveScriptStyle(
                            owner.activityRef.activity as ToolsChatDemoActivity,
                            null
                        ),
                        ListResultDispatcher(owner, pendingFlag, index, 0),
                        ResultHandler(owner, index, 0) as (List<CharacterImageResult>) -> Unit,
                        androidx.room.support.SwitchLambda(prompt, index, 1, owner) as (List<ImagePromptPolicyViolation>) -> Unit
                    )
                    owner.activityRef.handleCharacterResults(generated)
                    val updated = generated.firstOrNull()
                    val updatedList = owner.state
                        .characters
                        .toMutableList()
                    // The list is read again after generation. If it no longer has this index,
                    // neither the state nor the adapter is touched.
                    if (index in updatedList.indices) {
                        updatedList[index] = when {
                            // Running out of points on a character that already has an image keeps
                            // that image and just clears loading, instead of merging in the error
                            // result.
                            ToolsChatDemoActivity.isInsufficientPointsMessage(updated?.error) &&
                                CharacterRedrawController.hasImageSource(character) ->
                                character.copy(prompt = prompt, isLoading = false)
                            else -> owner.mergeCharacterResult(updatedList[index], updated)
                        }
                        owner.updateCharacters(updatedList)
                        owner.adapter.submitCharacters(updatedList, null)
                        owner.activityRef.trackCharacterResult(sceneId, updatedList)
                    }
                } catch (e: Exception) {
                    // Setting the flag here means the same check in finally does nothing, so the
                    // list is refreshed only once.
                    if (!pendingFlag.element) {
                        pendingFlag.element = true
                        owner.activityRef.refreshCharacterList()
                    }
                    owner.activityRef.onCharacterError(e)
                    Log.e(
                        "AgentCharacterFlow",
                        "regenerateCharacterFromPrompt error",
                        e
                    )
                    owner.activityRef.trackCharacterError(sceneId, e)
                    val updatedList = owner
                        .state
                        .characters
                        .toMutableList()
                    if (index in updatedList.indices) {
                        // Error text falls back to the controller's generic failure message when
                        // none can be extracted from the exception.
                        updatedList[index] =
                            when {
                                ToolsChatDemoActivity.isInsufficientPointsException(e) &&
                                    CharacterRedrawController.hasImageSource(character) ->
                                    character.copy(prompt = prompt, isLoading = false)
                                else ->
                                    updatedList[index].copy(
                                        isLoading = false,
                                        error =
                                            owner.extractErrorMessage(e)
                                                ?: CharacterRedrawController.failureMessage(),
                                    )
                            }
                        owner.updateCharacters(updatedList)
                        owner.adapter.submitCharacters(updatedList, null)
                    }
                } finally {
                    // Runs on success, or when neither the catch block nor another holder of the
                    // shared flag has already refreshed.
                    if (!pendingFlag.element) {
                        pendingFlag.element = true
                        owner.activityRef.refreshCharacterList()
                    }
                    owner.notifyIfAllImagesReady()
                    owner.activityRef.retryCharacter()
                }
    }
}

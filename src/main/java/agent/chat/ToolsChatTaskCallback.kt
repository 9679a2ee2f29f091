/*
 * Packs several unrelated callbacks into one (Any?) -> Unit object. The five untyped fields are
 * reinterpreted by casts in invoke according to id, so each constructor fixes both the branch and
 * what each field holds. Ids 0 and 1 turn a violation list into character redraw tasks, and id 2
 * launches a storyboard image update. Id 3 swaps a character's material and closes its library
 * dialog. Ids 4 and 5 report translation request errors to a callback and log the request
 * parameters.
 */
package agent.chat

import app.gesture.TranslationDetailCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder
import agent.EditCharacterImages
import agent.ImagePromptPolicyViolation
import app.agent.AgentMaterialLibraryDialog
import app.agent.MaterialItem
import jf.TranslationRequestListener

/**
 * The suppression covers the casts of result and target to generic lists, which are unchecked at
 * runtime.
 */
@Suppress("UNCHECKED_CAST")
internal class ToolsChatTaskCallback(
    private val target: Any?,
    private val subject: Any?,
    private val number: Int,
    private val extra: Any?,
    private val id: Int,
) : (Any?) -> Unit {

    /**
     * The caller chooses the id here; the listener becomes target, and subject and extra become
     * the strings that the error branches log.
     */
    constructor(
        number: Int,
        id: Int,
        subject: String?,
        extra: String?,
        target: TranslationRequestListener,
    ) : this(target, subject, number, extra, id)

    /**
     * Translation-task form (id 5, AudioRecordResultActivity's createSpeechTextTaskTranslations
     * errors): target is the task handler that reports the failure.
     */
    constructor(
        number: Int,
        id: Int,
        subject: String?,
        extra: String?,
        target: app.callbacks.TranslationTaskHandler,
    ) : this(target, subject, number, extra, id)

    /**
     * Fixed to id 3: character material creation from the dialog (ActionLambda passes the material
     * library dialog it was opened from).
     */
    constructor(
        target: ToolsChatDemoActivity,
        number: Int,
        subject: CharacterImageResult,
        extra: AgentMaterialLibraryDialog,
    ) : this(target, subject, number, extra, 3)

    /**
     * Fixed to id 1. The parameter names are swapped relative to the fields: the redraw controller
     * is stored as subject and the character as target, which is what branch 1 casts them back to.
     */
    constructor(
        subject: CharacterRedrawController,
        number: Int,
        target: CharacterImageResult,
        extra: String?,
    ) : this(target, subject, number, extra, 1)

    /**
     * What result holds depends on id: a violation list for 0 and 1, a storyboard image list for
     * 2, a MaterialItem for 3, and a State for 4 and 5. A mismatch throws ClassCastException, and
     * an id outside 0 to 5 does nothing.
     */
    override fun invoke(result: Any?) {
        when (id) {
            0 -> {
                // Built tasks are only appended to this list; nothing in this branch submits them.
                val taskDetail = target as MutableList<Any?>
                // Single-element lists tie the index in number to the prompt taken from extra, in
                // GENERATION mode with no trailing string.
                taskDetail.addAll(
                    (subject as CharacterRedrawController)
                        .buildTasks(
                            result as List<ImagePromptPolicyViolation>,
                            listOf(number),
                            listOf((extra as EditCharacterImages).prompt),
                            GenerationMode.GENERATION,
                            null,
                        ),
                )
            }

            // Unlike branch 0, this branch submits at once, reusing the existing character's own
            // prompt in CHARACTER_AI_EDIT mode, with extra passed through as the optional string.
            1 -> {
                val existingCharacter = target as CharacterImageResult
                val generator = subject as CharacterRedrawController
                generator.submitTasks(
                    generator
                        .buildTasks(
                            result as List<ImagePromptPolicyViolation>,
                            listOf(number),
                            listOf(existingCharacter.prompt),
                            GenerationMode.CHARACTER_AI_EDIT,
                            extra as String?,
                        ),
                )
            }

            2 -> {
                // Subject is a shared BooleanRef, so a flag the updater changes stays visible to
                // every holder of the same reference; extra must be non-null or the String cast
                // throws.
                val controller = target as AgentStoryboardController
                controller.launchInScope(
                    StoryboardImageUpdater(
                        subject as kotlin.jvm.internal.Ref.BooleanRef,
                        controller,
                        result as List<com.melvovan.reccloud.http.data.agent.StoryboardImageResult>,
                        number,
                        extra as String,
                    ),
                )
            }

            3 -> {
                // The material at index number is replaced before the dialog is dismissed, so if
                // the replacement throws, the dialog stays open.
                val createdItem = result as MaterialItem
                val characterName = (subject as CharacterImageResult).name
                (target as ToolsChatDemoActivity).replaceCharacterMaterial(number, characterName, createdItem)
                (extra as AgentMaterialLibraryDialog).dismissAllowingStateLoss()
            }

            4 -> {
                // Only error states are handled, and every other State is ignored.
                val dataResponseCallback = result as State
                if (dataResponseCallback is State.Error) {
                    // Builds the status text from the error, the "status: " prefix, the code and
                    // message separators, and the operation name.
                    val status = UrlBuilder.errorCodeInfo(
                        dataResponseCallback,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getFileInfoTranslationDetailed",
                    )
                    (target as TranslationDetailCallback).onFailure(
                        status,
                        dataResponseCallback.httpResponseCode,
                        dataResponseCallback.errorMessage,
                    )
                    // A null task id is logged as a fixed placeholder text, not as null.
                    val taskId = subject as String?
                    Logger.d(
                        "getFileInfoTranslationDetailed",
                        "taskId:${taskId ?: "isNUll"},language:${extra as String?},selected_type:$number,"
                    )
                }
            }

            // Errors of the translation-task creation go to the task handler with the request
            // status, HTTP code and message.
            5 -> {
                // Mirrors branch 4, but casts target to callback.ResultCallback and uses the
                // createSpeechTextTaskTranslations operation name.
                val translationResponseCallback = result as State
                if (translationResponseCallback is State.Error) {
                    val status = UrlBuilder.errorCodeInfo(
                        translationResponseCallback,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "createSpeechTextTaskTranslations",
                    )
                    (target as callback.ResultCallback).onFailure(
                        status,
                        translationResponseCallback.httpResponseCode,
                        translationResponseCallback.errorMessage,
                    )
                    // Unlike branch 4, a null subject is interpolated directly and appears as
                    // "null" in the log.
                    Logger.d(
                        "createSpeechTextTaskTranslations",
                        "task_ids:${subject as String?},language:${extra as String?},select_type:$number,"
                    )
                }
            }
        }
    }
}

/*
 * Handles two chat-screen events: window insets and fragment results. Insets pad the view for
 * system bars and cutouts, with the keyboard height used for the bottom when it is larger. The
 * input cursor shows only while the keyboard is up and the input has focus. Fragment results are
 * dispatched on result_source. Generation sources apply pending images or patches and may post a
 * restore event with the rejected prompt and its prohibited words; any other source restores the
 * chat input itself with those words highlighted.
 */
package agent.chat

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.text.maskProhibitedWords
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.math.max

class ChatInsetsAndResultListener(
    private val activity: ToolsChatDemoActivity,
) : OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
        )
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // The top inset is never applied as padding.
        val topPx = 0

        val imeVisible = imeInsets.bottom > 0
        activity.binding.etInput.isCursorVisible =
            imeVisible && activity.binding.etInput.hasFocus()
        // For example, a 48px navigation bar with an 800px keyboard gives 800px of bottom padding;
        // with the keyboard hidden it gives 48px.
        val bottomPx = max(systemInsets.bottom, imeInsets.bottom)
        view.setPadding(systemInsets.left, topPx, systemInsets.right, bottomPx)
        // The insets are returned unchanged rather than consumed.
        return windowInsets
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result without a source is treated as chat input and falls through to the text restore
        // at the end.
        val source = result.getString("result_source") ?: "chat_input"
        if (source == "image_generation") {
            activity.applyGeneratedImages()
            return
        }
        if (source == "character_ai_edit") {
            // The pending item is captured before the generated images are applied, and its prompt
            // and prohibited words feed the restore event.
            val pending = activity.pendingItems.firstOrNull {
                it.source == GenerationMode.CHARACTER_AI_EDIT
            }
            activity.applyGeneratedImages()
            if (pending != null &&
                pending.aiInput != null
            ) {
                activity.videoConfigViewModel.characterRestoreEvent.postValue(
                    CharacterAiSensitiveRestorePayload(
                        pending.stableId,
                        pending.aiInput,
                        pending.prohibitedWords.map { it.toString() }
                    )
                )
            }
            return
        }
        if (source == "storyboard_ai_edit") {
            val pending = activity.pendingItems.firstOrNull {
                it.source == GenerationMode.STORYBOARD_AI_EDIT
            }
            activity.applyGeneratedImages()
            // The stable id is used as the scene index. A non-numeric id, or a missing prompt,
            // skips the restore event.
            val taskId = pending?.stableId?.toIntOrNull()
            val prompt = pending?.aiInput
            if (pending != null && taskId != null && prompt != null) {
                activity.videoConfigViewModel.storyboardRestoreEvent.postValue(
                    StoryboardAiSensitiveRestorePayload(
                        sceneIndex = taskId,
                        prohibitedWords = pending.prohibitedWords.map { it.toString() },
                        inputText = prompt
                    )
                )
            }
            return
        }
        if (source == "video_generation") {
            activity.applyPendingPatches()
            return
        }
        if (source == "video_ai_edit") {
            val pending = activity.currentVideoTask
            // The task is cleared before patches are applied, and the captured copy supplies the
            // scene index, words and text for the restore event.
            activity.currentVideoTask = null
            activity.applyPendingPatches()
            if (pending != null) {
                activity.videoConfigViewModel.videoRestoreEvent.postValue(
                    VideoStoryboardSensitiveRestorePayload(
                        pending.sceneIndex,
                        pending.prohibitedWords.toList(),
                        pending.inputText
                    )
                )
            }
            return
        }
        val inputText = result.getString("result_input_text")
        val prohibitedWords: List<String> = result.getStringArrayList("result_prohibited_words") ?: emptyList()

        // Null or empty input leaves the field unchanged.
        if (inputText.isNullOrEmpty()) return
        // Restore the rejected input with prohibited words highlighted in red.
        val masked = inputText.maskProhibitedWords(prohibitedWords)
        val highlighted = SpannableStringBuilder(masked.maskedText)
        val redColor = ContextCompat.getColor(activity, R.color.red)
        // The ranges index into the masked text, which is the text the builder holds.
        masked.maskedRanges.forEach { range ->
            highlighted.setSpan(
                ForegroundColorSpan(redColor),
                range.start,
                range.endExclusive,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        activity.binding.etInput.setText(highlighted)
        activity.binding.etInput.setSelection(highlighted.length)
        activity.binding.etInput.requestFocus()
        activity.binding.etInput.setCursorVisible(true)
        // Posted to the input view, so it runs after the current UI work has finished.
        activity.binding.etInput.post(DelayedUiAction(activity, 0))
    }
}

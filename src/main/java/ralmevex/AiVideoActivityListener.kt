/*
 * Reacts to two things on the AI video screen: a fragment result that carries composer text, and
 * window inset changes, and both drive the activity's prompt composer. For the fragment result,
 * listed words in the incoming text are masked, the prompt is filled, and the composer is switched
 * into editing with the cursor at the end. For insets, any bottom IME inset counts as a compact
 * composer, and editing collapses when the keyboard goes away. Both paths read and write the
 * activity's isCompactComposer, isComposerEditing and binding directly.
 */
package ralmevex

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import kotlin.math.max
import app.text.maskProhibitedWords

class AiVideoActivityListener (private val activity: AIVideoActivity) : OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only results tagged with the "ai_video_message" source are handled; any other result
        // returns without touching the composer.
        if (result.getString("result_source") != "ai_video_message") {
            return
        }

        val content = result.getString("result_input_text")
        // A missing word list is treated as empty.
        val badWords = result.getStringArrayList("result_prohibited_words") ?: emptyList()

        // Null or empty text leaves the current prompt unchanged.
        if (content.isNullOrEmpty()) {
            return
        }

        val filterResult = content.maskProhibitedWords(badWords)

        activity.setPromptWithMentions(filterResult.text)

        activity.highlightPlaceholders()

        if (!activity.isComposerEditing) {
            activity.setComposerEditing(true, true)
        }

        // Posting defers focus and selection until the view has processed the new text, so the
        // selection end is read from the text length at run time.
        activity.binding.etPrompt.post {
            activity.binding.etPrompt.requestFocus()
            activity.binding.etPrompt.setSelection(activity.binding.etPrompt.text?.length ?: 0)
            activity.binding.etPrompt.setCursorVisible(true)
            activity.requestComposerInputFocus(showKeyboard = false)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets =
            insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val wasCompactComposer = activity.isCompactComposer
        // For example, an IME bottom inset of 0 makes the composer non-compact.
        activity.isCompactComposer = imeInsets.bottom > 0
        // Collapse only on a change from keyboard shown to hidden, while editing and with no
        // pending sync.
        val shouldCollapseComposer = wasCompactComposer &&
                !activity.isCompactComposer &&
                activity.isComposerEditing &&
                !activity.hasPendingSync
        if (shouldCollapseComposer) {
            activity.binding.etPrompt.clearFocus()
            activity.setComposerEditing(editing = false, animate = true)
        }
        activity.binding.etPrompt.isCursorVisible =
            activity.isCompactComposer && activity.binding.etPrompt.hasFocus()
        // The height is re-measured without animation when compactness changes, except when the
        // collapse above already ran its own animation.
        if (wasCompactComposer != activity.isCompactComposer && !shouldCollapseComposer) {
            activity.animatePromptHeight(animate = false)
        }
        // Top padding is always 0, and the bottom uses the larger inset; for example, bars 48 and
        // keyboard 900 give 900.
        v.setPadding(
            systemBarsInsets.left,
            0,
            systemBarsInsets.right,
            max(systemBarsInsets.bottom, imeInsets.bottom),
        )
        return insets
    }
}

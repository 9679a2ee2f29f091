/*
 * Routes IME editor actions from several text fields through one listener, choosing behaviour by
 * kind and casting target to the host type that kind expects. The search kinds log an analytics
 * event and hide the soft keyboard when the search action fires. Kind 2 runs a callback on Done,
 * Next or Enter, and kind 4 submits a colour on Done. The Boolean returned tells the text view
 * whether the action was consumed.
 */
package app.subtitle

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.analytics.Analytics
import app.choosedialog.ColorValueInputDialog
import app.dialog4.VideoSubLanguageDialog
import app.dialogs.LanguageSelectDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBinding
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView

/** Shared IME action listener; [kind] selects which search or input field it serves. */
class EditorActionHandler(
    val target: Any,
    val kind: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Target must be the type the chosen branch casts to; a mismatched kind and target raises
        // ClassCastException only when an action arrives, not at construction.
        when (kind) {
            0 -> Unit // unconstructed kind; branch moved verbatim to EditorActionHandlerUnusedKinds.kt

            1 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val map = mutableMapOf<String, String>()
                map["clickButton"] = "click_language_search"
                Analytics.logEvent("Click_AiSubtitles", map)
                val binding = (target as SubtitlesLangChooseView).binding
                KeyboardUtils.hideSoftInput(binding.etSearch)
            }

            2 -> {
                // Enter can arrive as a key event instead of an IME action id, so the key code is
                // checked as well as Done and Next.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode)) {
                    (target as () -> Unit).invoke()
                }
                // Returning false leaves the action unconsumed, so the text view's default
                // handling still runs after the callback.
                return false
            }

            3 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val map = mutableMapOf<String, String>()
                map["clickButton"] = "click_language_search"
                Analytics.logEvent("Click_TextExtractionResultPage", map)
                KeyboardUtils.hideSoftInput((target as LanguageSelectDialog).binding.etSearch)
            }

            4 -> {
                // Only Done submits and is consumed; any other action id falls through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (target as ColorValueInputDialog).submitColor()
                    return true
                }
                return false
            }

            else -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val map = mutableMapOf<String, String>()
                map["clickButton"] = "click_language_search"
                Analytics.logEvent("Click_AiSubtitles", map)
                KeyboardUtils.hideSoftInput((target as VideoSubLanguageDialog).binding.langLayout.etSearch)
            }
        }
        // The remaining kinds report the action as consumed even when the action id did not match.
        return true
    }
}

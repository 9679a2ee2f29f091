// Kind 0 of app.subtitle.EditorActionHandler, moved here verbatim from onEditorAction. No file of
// the app constructs this kind (grep `EditorActionHandler(`: only 1, 3 and 4 are). Its target,
// ActionCallback with a DialogQuaveNiaSourceBinding, is missing; QuaveNiaSourceDialog handles its
// own search field. Imports are those of EditorActionHandler.kt. This file is not compiled and
// stays out of the build.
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

// in onEditorAction, `when (kind)`:
            0 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only IME_ACTION_SEARCH reaches this body. It logs the search click under the
                // video translate event, then hides the soft keyboard from the search field.
                val map = mutableMapOf<String, String>()
                map["clickButton"] = "click_language_search"
                Analytics.logEvent("Click_VideoTranslate", map)
                val t = target as ActionCallback
                KeyboardUtils.hideSoftInput((t.binding as DialogQuaveNiaSourceBinding).etSearch)
            }

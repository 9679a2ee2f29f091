package popupcallbacks

import com.melvovan.reccloud.bean.LanguageBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity

/**
 * An option picked in a popup; kind 4 (SpeechTextPreviewActivity's options popup) makes the picked
 * language the file's language and refreshes the language and cost views.
 */
class PopupOptionCallback(private val activity: SpeechTextPreviewActivity, private val kind: Int) : (LanguageBeanCreate) -> Unit {
    override fun invoke(option: LanguageBeanCreate) {
        // Other kinds do nothing with the option.
        when (kind) {
            4 -> {
                // The language is replaced with a new bean from the option's code and name before
                // the views are refreshed, so they read the new language.
                activity.languageBean = LanguageBean(option.code, option.name)
                SpeechTextPreviewActivity.updateLanguageViews(activity)
            }
        }
    }
}

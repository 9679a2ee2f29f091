package callbacks

import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity

/**
 * Answer of a check made for a screen, its kind chosen by the caller; kind 5 (SpeechTextPreviewActivity's
 * caption pro check) refreshes the language and cost views.
 */
class ActivityCallback(private val activity: SpeechTextPreviewActivity, private val kind: Int) : (Boolean) -> Unit {
    /**
     * The flag is not read: kind 5 redraws the language and cost views whatever the check
     * answered. Other kinds do nothing.
     */
    override fun invoke(isPro: Boolean) {
        when (kind) {
            5 -> SpeechTextPreviewActivity.updateLanguageViews(activity)
        }
    }
}

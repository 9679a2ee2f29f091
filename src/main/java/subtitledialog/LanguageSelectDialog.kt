package subtitledialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog4.VideoSubLanguageDialog
import app.velvorio.callback.SubscriptionStateHolder
import com.melvovan.reccloud.bean.LanguageBeanCreate

/**
 * The app's AI-subtitle language picker (VideoSubLanguageDialog) for one language: the languages
 * come from the activity's SubscriptionStateHolder, marked created where file [uniqid] already has
 * captions, and the one confirmed goes to [onSelected]. [withinLimit] (the media within the free
 * length) leaves the cost tip out; [current] is the language shown now.
 */
class LanguageSelectDialog(
    private val activity: FragmentActivity,
    private val withinLimit: Boolean,
    private val uniqid: String?,
    private val current: LanguageBeanCreate
) {
    var onSelected: ((LanguageBeanCreate) -> Unit)? = null

    fun show() {
        // Scoped to the activity, so every caller with this activity gets the same
        // SubscriptionStateHolder; the three loads start before the dialog shows.
        val state = ViewModelProvider(activity)[SubscriptionStateHolder::class.java]
        state.getLangList()
        state.getSubtitleState(uniqid)
        state.getUserEquity(activity)
        val dialog = VideoSubLanguageDialog()
        dialog.arguments = Bundle().apply {
            putBoolean("isSingle", true)
            putString("uniqid", uniqid)
            putSerializable("currentLanguageBeanCreate", current)
            // The cost tip appears only when the media is past the free length.
            putBoolean("showCost", !withinLimit)
            putBoolean("isFirstShowDialog", false)
        }
        // Only the chosen language is used; onSelected runs before the dialog is dismissed.
        dialog.progressTracker = { lang, _, _, _, _ ->
            onSelected?.invoke(lang)
            dialog.dismiss()
        }
        dialog.show(activity.supportFragmentManager, "VelvoRioLanguageDialog")
    }
}

/*
 * Applies a caption's edited main and secondary text when editing ends. It hides the edit panel,
 * shows the text panel and records the video player's position. Only when either text differs from
 * the stored caption does it rewrite the subtitle, refresh the current one and recount CPS against
 * nextCaptions. The two branches differ only in the activity class they cast to and in the CPS
 * method they call.
 */
package app.quavenia.ui

import android.view.View
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

// CaptionEditAction处理字幕编辑动作
class CaptionEditAction(
    val activity: BaseActivity<*>,
    val captions: CaptionsMul,
    val index: Int,
    val nextCaptions: CaptionsMul,
    val caseId: Int,
): Function2<Any?, Any?, Unit> {
    /**
     * caseId 0 casts the activity to QuaveNiaEditActivity, anything else to
     * QuaveNiaEditMoreActivity; a mismatch throws.
     */
    override fun invoke(mainContent: Any?, secondaryContent: Any?) {
        when (caseId) {
            0 -> {
                // Main text must be a non-null String and secondary may be null; any other value
                // throws a ClassCastException here.
                val main = mainContent as String
                val secondary = secondaryContent as String?
                val activity = activity as QuaveNiaEditActivity
                activity.binding.llText.visibility = View.VISIBLE
                activity.binding.llEdit.visibility = View.GONE
                // The position is stored even when the text turns out unchanged.
                activity.currentPlayPosition = activity.mExoPlayer.currentPosition
                // Both texts must match to skip the update, so changing only the secondary text
                // from null to any text still counts as an edit.
                if (!(main == captions.main_text && secondary == captions.secondary_text)) {
                    activity.updateSubtitleText(index, main, secondary)
                    activity.updateCurrentSubtitle(true)
                    activity.updateCpsCount(nextCaptions, index)
                }
            }

            else -> {
                val main = mainContent as String
                val secondary = secondaryContent as String?
                val activity = activity as QuaveNiaEditMoreActivity
                activity.binding.llText.visibility = View.VISIBLE
                activity.binding.llEdit.visibility = View.GONE
                activity.currentPlayPosition = activity.mExoPlayer.currentPosition
                if (!(main == captions.main_text && secondary == captions.secondary_text)) {
                    activity.updateSubtitleText(index, main, secondary)
                    activity.updateCurrentSubtitle(true)
                    // The edit-more page recounts through updateCpsCountForEdit rather than
                    // updateCpsCount.
                    activity.updateCpsCountForEdit(nextCaptions, index)
                }
            }
        }
    }
}

/*
 * Applies the results of a caption edit to the editing screen, with the action code choosing
 * between updating a whole caption and refreshing only the preview text.
 */
package app.quavenia.ui

import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class SubtitleEditHandler(
    val activity: QuaveNiaEditMoreActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) {
        when (action) {
            0 -> {
                val oldSubtitle = p0 as CaptionsMul
                val newSubtitle = p1 as CaptionsMul
                // Characters per second above the limit count as "over CPS"
                val overCps = oldSubtitle.main_text.length / ((oldSubtitle.end - oldSubtitle.start) / 1000.0f) > activity.cpsLimit
                // Example: 30 characters over 2000 ms is 15 per second. A zero-length caption
                // gives an infinite rate and counts as over, unless its text is empty.
                val newOverCps = newSubtitle.main_text.length / ((newSubtitle.end - newSubtitle.start) / 1000.0f) > activity.cpsLimit
                // Only a change of state moves overCpsCount, so editing a caption that stays over
                // or under the limit leaves it unchanged.
                if (overCps && !newOverCps) {
                    activity.overCpsCount--
                } else if (!overCps && newOverCps) {
                    activity.overCpsCount++
                }
                activity.updateOverCpsLabel()
                activity.currentSubtitle = newSubtitle
                val subtitleAdapter = activity.subtitleAdapter
                if (subtitleAdapter != null) {
                    subtitleAdapter.notifyItemChanged(activity.captionList.indexOf(newSubtitle))
                }
                activity.updateCurrentSubtitle(false)
                return Unit
            }

            else -> {
                val newText = p0 as String
                val newMulText = p1 as String
                activity.binding.tvEditShowContent.setText(activity.getDisplayText(newText, newMulText))
                return Unit
            }
        }
    }
}

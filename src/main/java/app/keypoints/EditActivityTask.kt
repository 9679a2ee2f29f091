/*
 * A Runnable that restores focus or scroll state on the realtime STT detail edit screen, taking
 * one of three paths chosen by kind. For kind 0 it lifts the replace bar and the pager using the
 * activity's focusTaskIndex as a bottom margin, then focuses the search field and shows the
 * keyboard. For 1 and any other value it copies the activity's stored focus values into the
 * summary or edit page, then asks that page to scroll.
 */
package app.keypoints

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityRealtimeSttContentEditBinding
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity

class EditActivityTask(
    private val activity: RealtimeSttDetailEditActivity,
    private val kind: Int  // 0=search, 1=summary, else=content
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val binding = activity.binding as ActivityRealtimeSttContentEditBinding
                val params = binding.llReplaceText.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = activity.focusTaskIndex
                binding.llReplaceText.requestLayout()
                val vpParams = binding.vpContent.layoutParams as LinearLayout.LayoutParams
                // The pager margin is focusTaskIndex minus dp_32 in pixels plus replaceBarHeight;
                // for example 600 − 84 + 120 = 636.
                vpParams.bottomMargin = activity.focusTaskIndex -
                    activity.resources.getDimensionPixelSize(R.dimen.dp_32) +
                    activity.replaceBarHeight
                binding.vpContent.requestLayout()
                binding.etSearch.requestFocus()
                binding.etSearch.setSelection(0)
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                activity.inputMethodManager?.showSoftInput(binding.etSearch, 1)
            }
            1 -> {
                // If the summary page does not exist yet, the task returns and the focus values
                // are not passed on.
                val summary = activity.summaryPage ?: return
                summary.pendingScrollTarget = activity.focusMode
                summary.keyPointIndex = activity.focusKeypointPosition
                summary.keepPosition = activity.focusKeypointIsTitle
                summary.selectionOffset = activity.focusCursorOffset
                summary.scrollToPendingTarget()
            }
            else -> {
                // The page's pending fields must be set before scrollToPendingSegment, because
                // that method reads them.
                val edit = activity.editPage ?: return
                edit.pendingScrollTime = activity.focusStartTime
                edit.pendingScrollTranslate = activity.focusIsTranslate
                edit.pendingScrollOffset = activity.focusCursorOffset
                edit.scrollToPendingSegment()
            }
        }
    }
}

package callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.view.View
import android.view.ViewGroup
import com.melvovan.reccloud.databinding.FragmentSttTemplatePreviewBinding
import speechtext.preview.SttTemplatePreviewFragment
import speechtext.preview.TemplatePreviewViewModel
import app.util.KeyboardHeightListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

/**
 * Activity callbacks told apart by [kind]:
 * 17 RecStartPageActivity overlay-permission dialog (RecStartClickListener): confirming opens the
 * system "draw over other apps" page for this app.
 * 24 RealtimeSttDetailEditActivity keyboard height (KeyboardHelper.register): lifts the replace
 * bar and the pager above the keyboard; a hide after the first one flushes both pages' edits.
 * 26 SttTemplatePreviewFragment keyboard height: the input frame is lifted above a keyboard taller
 * than its distance to the bottom; on hide the text goes to the view model and the frame drops.
 */
class ActivityCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogChoiceCallback, KeyboardHeightListener {

    override fun onConfirm(result: Any?) {
        when (kind) {
            17 -> {
                val activity = target as RecStartPageActivity
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
                )
                activity.startActivity(intent)
            }
            else -> {}
        }
    }

    override fun onHeightChanged(height: Int) {
        when (kind) {
            24 -> {
                val activity = target as RealtimeSttDetailEditActivity
                // The keyboard height is kept for EditActivityTask kind 0, which reads it back.
                activity.focusTaskIndex = height
                val (replaceMargin, pagerMargin) = if (height > 0) {
                    activity.summaryPage?.let { page ->
                        page.binding.scKeyPoints.postDelayed({ page.keepFocusedFieldVisible(height) }, 300)
                    }
                    val dp32 = activity.resources.getDimensionPixelSize(R.dimen.dp_32)
                    if (activity.binding.llReplaceText.visibility == View.VISIBLE) {
                        Pair(height, height - dp32 + activity.pageIndex)
                    } else {
                        Pair(0, height - dp32)
                    }
                } else {
                    // The first hide comes from the initial layout and is ignored.
                    if (activity.initialLoad) {
                        activity.initialLoad = false
                    } else {
                        activity.summaryPage?.saveEditedContent()
                        activity.editPage?.saveEditedContent()
                    }
                    Pair(0, 0)
                }
                activity.binding.apply {
                    (llReplaceText.layoutParams as RelativeLayout.LayoutParams).bottomMargin = replaceMargin
                    llReplaceText.requestLayout()
                    (vpContent.layoutParams as LinearLayout.LayoutParams).bottomMargin = pagerMargin
                    vpContent.requestLayout()
                }
            }
            26 -> {
                val fragment = target as SttTemplatePreviewFragment
                val binding = fragment.binding as FragmentSttTemplatePreviewBinding
                // Only the first nonzero height is kept.
                if (fragment.scrollOffset == 0) fragment.scrollOffset = height
                if (height > 0) {
                    binding.etContent.isCursorVisible = true
                    if (height > fragment.distanceToBottom) {
                        // 200 px spare above the keyboard.
                        (binding.llEtContent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            height + 200 - fragment.distanceToBottom
                        binding.llEtContent.requestLayout()
                    }
                } else {
                    val content = binding.etContent.text.toString()
                    TemplatePreviewViewModel.updateContent(fragment.viewModel, content)
                    (binding.llEtContent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                    binding.llEtContent.requestLayout()
                    binding.etContent.clearFocus()
                    binding.etContent.isCursorVisible = false
                }
            }
            else -> {}
        }
    }
}

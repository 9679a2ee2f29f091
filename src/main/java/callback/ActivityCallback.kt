package callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import com.melvovan.reccloud.databinding.FragmentSttTemplatePreviewBinding
import speechtext.preview.SttTemplatePreviewFragment
import speechtext.preview.TemplatePreviewViewModel
import app.util.KeyboardHeightListener
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

/**
 * Activity callbacks told apart by [kind]:
 * 17 RecStartPageActivity overlay-permission dialog (RecStartClickListener): confirming opens the
 * system "draw over other apps" page for this app.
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

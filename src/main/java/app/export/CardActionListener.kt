package app.export

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogSttResultExportBinding
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import app.common.PermissionRequester
import logging.CallbackDispatcher

/**
 * Handles the card screen buttons, picked by action: 0 toggles fullscreen, 1 hides the swipe
 * guide, 2 saves, 3 shares, and any other value retries.
 */
class CardActionListener(private val fragment: WebviewCardFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.isFullscreen = !fragment.isFullscreen
                val iconRes = if (fragment.isFullscreen) R.mipmap.ic_card_fullscreen_exit else R.mipmap.ic_card_fullscreen
                (fragment.binding as FragmentNewWebviewCardBinding).ivFullscreen.setImageResource(iconRes)

                // The dialog cast assumes the card adapter is always hosted by
                // SttResultExportDialog; any other dialog type throws here.
                // The card page sits in the export dialog's pager, so the dialog is its parent.
                (fragment.parentFragment as? SttResultExportDialog)?.also { dialog ->
                    val isFullscreen2 = fragment.isFullscreen
                    // Hide the dialog header in fullscreen and re-measure the content
                    val dialogBinding = dialog.binding as DialogSttResultExportBinding
                    dialogBinding.llHead.visibility = if (isFullscreen2) View.GONE else View.VISIBLE
                    // Both containers are re-measured so the pager grows into the space freed by
                    // the hidden header.
                    dialogBinding.llContent.requestLayout()
                    dialogBinding.vpContent.requestLayout()
                }
            }
            1 -> (fragment.binding as FragmentNewWebviewCardBinding).layoutSwipeGuide.visibility = View.GONE
            2 -> {
                fragment.trackExposeEvent("card_save_local")
                // isSharing must be set before the permission request, because the later save step
                // reads it to choose local save or share.
                fragment.isSharing = false
                PermissionRequester.requestMediaPermission(fragment.requireActivity(), 3) {
                    CallbackDispatcher(fragment, 15).saveOrShareShownCard()
                }
            }
            3 -> {
                fragment.trackExposeEvent("card_share")
                fragment.isSharing = true
                PermissionRequester.requestMediaPermission(fragment.requireActivity(), 3) {
                    CallbackDispatcher(fragment, 15).saveOrShareShownCard()
                }
            }
            4 -> {
                // Hide the adapter and indicator before restarting the task
                (fragment.binding as FragmentNewWebviewCardBinding).viewPagerCard.adapter = null
                (fragment.binding as FragmentNewWebviewCardBinding).dotIndicator.visibility = View.GONE
                fragment.trackExposeEvent("card_retry")
                fragment.getViewModel().startTask(1, fragment.taskId)
            }
            else -> {
                // Hide the adapter and indicator before restarting the task
                (fragment.binding as FragmentNewWebviewCardBinding).viewPagerCard.adapter = null
                (fragment.binding as FragmentNewWebviewCardBinding).dotIndicator.visibility = View.GONE
                fragment.trackExposeEvent("card_retry")
                fragment.getViewModel().startTask(1, fragment.taskId)
            }
        }
    }
}

/*
 * Handles the share-link page's two buttons: kind 0 copies the link shown in tvShareLink to the
 * clipboard, and any other kind sends it through the system share chooser. Each click first
 * reports an Expose_ExportFile event with its clickButton value, then reads the link from the
 * fragment's binding, so the fragment must still be attached; an empty link shows a tip toast
 * instead.
 */
package app.exportfile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.Analytics
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentSttExportLinkBinding

/**
 * kind selects the action, so each button gets its own instance.
 */
class ExportLinkClickListener(
    private val fragment: SttExportLinkFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // 复制链接按钮点击埋点
                val map = hashMapOf<String, String>()
                map["clickButton"] = "copy_link"
                Analytics.reportEvent("Expose_ExportFile", map)

                // The link is read when the button is tapped, so text filled in after the listener
                // was set is still used.
                val clipboardText = fragment.binding.tvShareLink.text.toString()
                if (clipboardText.isEmpty()) {
                    app.util.ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common), false)
                } else {
                    val clipboardManager = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Share Link", clipboardText))
                    app.util.ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_lv_copy_success), false)
                }
            }
            else -> {
                // 分享链接按钮点击埋点
                val map = hashMapOf<String, String>()
                map["clickButton"] = "share_link"
                Analytics.reportEvent("Expose_ExportFile", map)

                val shareLinkText = fragment.binding.tvShareLink.text.toString()
                if (shareLinkText.isEmpty()) {
                    app.util.ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common), false)
                } else {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareLinkText)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // The chooser, titled with about_share, lets the user pick the target app on
                    // each share.
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.about_share)))
                }
            }
        }
    }
}

/*
 * Handles clicks on the download-success banner of the subtitle-removal history screen. Mode 0
 * only hides the banner. Any other mode hides it and tries to open the saved file in an app that
 * can view its MIME type. When no such app exists, a toast reports the save instead.
 */
package app.history

import android.content.Intent
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R

class HistoryDownloadClickListener(private val fragment: SubtitleRemoveHistoryFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val llDownSuccess = fragment.binding.ivDownSuccess.llDownSuccess
                llDownSuccess.visibility = View.GONE
            }

            else -> {
                val uri = fragment.fileUri
                // While fragment.fileUri is null the click does nothing at all, not even hiding
                // the banner.
                if (uri != null) {
                    val llDownSuccess = fragment.binding.ivDownSuccess.llDownSuccess
                    llDownSuccess.visibility = View.GONE

                    val fileName = fragment.fileName
                    val mimeType = fragment.mimeType
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, mimeType)
                    // Read permission is granted so the receiving app can open a URI that this app
                    // owns.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val activity = fragment.requireActivity()
                    // resolveActivity checks for a handler first, because startActivity would
                    // throw ActivityNotFoundException when no app can take the intent.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        fragment.startActivity(intent)
                    } else if (fileName == null) {
                        val requireContext = fragment.requireContext()
                        val string = fragment.getString(R.string.save_media_success)
                        ToastUtils.showOnMainThread(requireContext, string, false)
                    } else {
                        val requireContext = fragment.requireContext()
                        val string = fragment.getString(R.string.save_media_success) + fileName
                        ToastUtils.showOnMainThread(requireContext, string, false)
                    }
                }
            }
        }
    }
}

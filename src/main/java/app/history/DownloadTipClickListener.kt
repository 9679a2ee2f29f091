package app.history

import android.content.Intent
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

/**
 * Clicks on the download-success banner of the video-translation history ([HostFragment]):
 * kind 0 closes the banner, kind 1 opens the saved file (or names where it was saved when no app
 * can open it).
 */
class DownloadTipClickListener(val fragment: HostFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The banner sits in the host's HomeTvCreateHistoryMainBinding; the cast throws if the
        // host's binding is of another type.
        val banner = (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess
        // Kind 0 is the close button; every other kind is treated as the open button.
        if (kind == 0) {
            banner.visibility = View.GONE
            return
        }
        // Without a saved file the click does nothing and the banner stays.
        val fileUri = fragment.localUri ?: return
        // The banner is hidden before the viewer opens, so it does not show again on return.
        banner.visibility = View.GONE
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, fragment.mimeType)
            // Lets the receiving app read the content uri without its own storage access.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // With no app for this type, startActivity would throw ActivityNotFoundException, so the
        // saved path is shown instead.
        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            fragment.startActivity(intent)
        } else {
            val path = fragment.localFilePath
            // Without a path only the plain success text shows; with one it reads "<success>,
            // <saved to>: <path>".
            val text = if (path == null) {
                fragment.getString(R.string.save_media_success)
            } else {
                fragment.getString(R.string.ai_st_output_type_sueecee) + ", " +
                    fragment.getString(R.string.space_more_down_save) + ": " + path
            }
            ToastUtils.showOnMainThread(fragment.requireContext(), text, false)
        }
    }
}

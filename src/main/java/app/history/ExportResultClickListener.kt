/*
 * Handles clicks on the download-success banner of the history screen. Kind 0 only hides the
 * banner; any other kind logs an export click and tries to open the saved file in another app. The
 * file's uri, path and mime type are read from the fragment at click time, so they must already be
 * set when the banner is clicked.
 */
package app.history

import android.content.Intent
import android.view.View
import app.callbacks2.PlayerUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

class ExportResultClickListener(
    val fragment: HistoryFragment,
    private val kind: Int,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val llDownSuccess = (fragment.binding as HomeTvCreateHistoryMainBinding)
                    .ivDownSuccess.llDownSuccess
                llDownSuccess
                    .setVisibility(View.GONE)
            }
            else -> {
                PlayerUtils.trackEvent(
                    "clickButton",
                    "click_export_result",
                    "Click_VideoTranslate"
                )
                val fileUri = fragment.localUri
                // With no saved uri the click does nothing, and the banner stays visible.
                if (fileUri != null) {
                    val llDownSuccess2 = (fragment.binding as HomeTvCreateHistoryMainBinding)
                        .ivDownSuccess.llDownSuccess
                    llDownSuccess2
                        .setVisibility(View.GONE)
                    val filePath = fragment.localFilePath
                    val mimeType = fragment.mimeType

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(fileUri, mimeType)
                        // The read grant lets the receiving app open the uri without holding its
                        // own permission for it.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    // resolveActivity returns null when no installed app handles this uri and
                    // type; the fallback is a toast, which names the saved path when one is known.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else if (filePath == null) {
                        Logger.d("openFile", "uri:$fileUri,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.save_media_success),
                            false
                        )
                    } else {
                        Logger.d("openFile", "uri:$fileUri,filePath:$filePath,mimeType:$mimeType")
                        // The message reads "<success>, <saved to>: <path>".
                        val sb = StringBuilder()
                        sb.append(fragment.getString(R.string.ai_st_output_type_sueecee) + ", " + fragment.getString(
                            R.string.space_more_down_save
                        ))
                        sb.append(": ")
                        sb.append(filePath)
                        ToastUtils.showOnMainThread(fragment.requireContext(), sb.toString(), false)
                    }
                }
            }
        }
    }
}

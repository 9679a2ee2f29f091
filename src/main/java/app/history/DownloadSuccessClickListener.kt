/*
 * Handles clicks on a download-success banner in a subtitle history screen. Type 0 only hides the
 * banner, while any other type hides it and then tries to open the downloaded file. To open the
 * file, it builds an ACTION_VIEW intent from the fragment's fileUri and mimeType. When no
 * installed activity can handle that intent, a toast reports that the file was saved instead. The
 * fields fileUri, filePath and mimeType are read from the fragment at click time, so they must be
 * set before the click.
 */
package app.history

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import app.util.ToastUtils

class DownloadSuccessClickListener(
    private val fragment: SubtitleHistoryFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.isVisible =
                    false
            }

            else -> {
                // With no file URI the click does nothing at all, and the banner stays visible.
                val downloadUri = fragment.fileUri ?: return
                (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.isVisible =
                    false
                val filePath = fragment.filePath
                val mimeType = fragment.mimeType
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(downloadUri, mimeType)
                    // Lets the viewer that receives the intent read the URI, which it might
                    // otherwise have no permission to open.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // 尝试打开文件
                val resolveInfo = intent.resolveActivity(fragment.requireActivity().packageManager)
                // resolveActivity gives null when no app handles this data and type; starting the
                // intent anyway would throw ActivityNotFoundException.
                if (resolveInfo != null) {
                    fragment.startActivity(intent)
                } else {
                    // Without a known path the toast only says the media was saved; with one, it
                    // adds the save location and path.
                    if (filePath == null) {
                        Logger.d("openFile", "uri:$downloadUri,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.save_media_success),
                            false
                        )
                    } else {
                        Logger.d("openFile", "uri:$downloadUri,filePath:$filePath,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            "${fragment.getString(R.string.ai_st_output_type_sueecee)}" +
                                    ", ${fragment.getString(R.string.space_more_down_save)}" + ": $filePath",
                            false
                        )
                    }
                }
            }
        }
    }
}

/*
 * Handles clicks on the download-success banner. Kind 0 hides it; any other kind hides it and
 * opens the pending file with an ACTION_VIEW intent. When no app can open the file, a toast
 * reports the save and adds pendingTitle when it is set.
 */
package app.history

import android.content.Intent
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

class ResultClickListener(
    val fragment: QuaveRioHistoryFragment,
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
                // Without a pending uri the click does nothing, and the banner stays shown.
                val fileUri = fragment.pendingUri
                if (fileUri != null) {
                    val llDownSuccess2 = (fragment.binding as HomeTvCreateHistoryMainBinding)
                        .ivDownSuccess.llDownSuccess
                    llDownSuccess2
                        .setVisibility(View.GONE)
                    val fileName = fragment.pendingTitle
                    // searchKeyword is passed as the intent type; a null value leaves the intent
                    // with only its data.
                    val mimeType = fragment.searchKeyword
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(fileUri, mimeType)
                        // The grant lets the opening app read the uri without its own permission.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // resolveActivity is null when no installed activity matches this data and
                    // type.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        if (fileName == null) {
                            ToastUtils.showOnMainThread(
                                fragment.requireContext(),
                                fragment.getString(R.string.save_media_success),
                                false
                            )
                        } else {
                            // The message reads "<success>, <saved to>: <title>".
                            val sb = StringBuilder()
                            sb.append(fragment.getString(R.string.ai_st_output_type_sueecee) + ", " + fragment.getString(
                                R.string.space_more_down_save
                            ))
                            sb.append(": ")
                            sb.append(fileName)
                            ToastUtils.showOnMainThread(fragment.requireContext(), sb.toString(), false)
                        }
                    }
                }
            }
        }
    }
}

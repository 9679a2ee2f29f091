package click

import android.content.Intent
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment

/**
 * Clicks that need a fragment and its binding. Kind 13: "check file" on the download-success banner
 * of the text-to-video history opens the saved video ([TextVideoHistoryFragment.uri]); without a
 * saved file nothing happens, and when no app can open it the save location is named instead.
 */
class FragmentClickListener(
    private val kind: Int,
    private val fragment: Any,
    private val binding: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val page = fragment as TextVideoHistoryFragment
                val fileUri = page.uri ?: return
                (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(fileUri, "video/mp4")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (intent.resolveActivity(page.requireActivity().packageManager) != null) {
                    page.startActivity(intent)
                } else {
                    ToastUtils.showOnMainThread(page.requireContext(), page.getString(R.string.save_media_success), false)
                }
            }
        }
    }
}

package listener

import android.view.View
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

/**
 * Clicks handled on a page binding alone. Kind 13: the close button of the download-success banner
 * of the text-to-video history hides the banner.
 */
class BindingClickListener(private val binding: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every kind takes this branch, so the binding must be HomeTvCreateHistoryMainBinding or
        // the cast throws.
        when (kind) {
            else -> (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
        }
    }
}

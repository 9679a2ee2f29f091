package textvideo

import android.view.View
import com.melvovan.reccloud.ui.page.home.textvideo.NewTextVideoActivity

/**
 * Clicks of NewTextVideoActivity: kind 0 is the back arrow, kind 1 the long-text tab (page 0)
 * and kind 2 the short-text tab (page 1).
 */
class NewTextVideoClickListener(private val activity: NewTextVideoActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            // Any kind other than 0 and 1 selects page 1.
            1 -> activity.binding.vpContent.currentItem = 0
            else -> activity.binding.vpContent.currentItem = 1
        }
    }
}

package textvideo

import android.content.Intent
import android.view.View
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity

/**
 * Toolbar clicks of the TextVideoActivity, by [kind]:
 * - 0: back arrow — finish(), which keeps the page open while a video is being generated;
 * - 1: the task list — opens the text-to-video history and logs the click on the next resume;
 * - 2 / 3: keyword and story selectors — handed to the same buttons of the page's TextVideoFragment.
 */
class TextVideoClickListener(
    @JvmField val activity: TextVideoActivity,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                // The flag is set before leaving, so the page's next resume logs the click.
                activity.hasPendingClickEvent = true
                activity.startActivity(Intent(activity, TextVideoCreateHistoryActivity::class.java))
            }
            // With no presenter or binding yet, the click is ignored.
            2 -> activity.textVideoPresenter?.binding?.tvKeywordSelector?.performClick()
            else -> activity.textVideoPresenter?.binding?.tvStorySelector?.performClick()
        }
    }
}

package app.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brararel.TemplatePlayerRefresher
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity

/**
 * Layout listener of the template grid ([list]) of [activity]: after the grid is laid out again
 * (e.g. once refreshed items are bound), the previews of the cards now on screen are played and
 * the others freed, on the next frame.
 */
class TemplateLayoutChangeListener(
    private val list: RecyclerView,
    private val activity: VideoGenerateTemplateActivity,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Posted so the refresher runs after the current layout pass. Every layout change posts
        // one more refresher, so repeated layouts queue several.
        list.post(TemplatePlayerRefresher(activity, 2))
    }
}

/*
 * Pauses template videos while the list moves and lets them play again when it stops, keeping the
 * last seen state on the activity.
 */
package app.brararel

import androidx.recyclerview.widget.RecyclerView

import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity

class VideoTemplateScrollListener(
    private val activity: VideoGenerateTemplateActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Repeated reports of the same state are ignored, so players are paused or refreshed once
        // per change.
        if (newState == activity.scrollState) return
        activity.scrollState = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                activity.adapter?.suppressAutoPlay = false
                // 滚动停止：允许自动播放
                recyclerView.post(TemplatePlayerRefresher(activity, 4))
            }
            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> {
                // 拖拽 / 惯性滚动中：暂停全部播放器
                activity.adapter?.suppressAutoPlay = true
                activity.adapter?.pauseAllPlayers()
            }
        }
    }

}

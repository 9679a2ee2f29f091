package app.brararel

import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.VideoCacheFactory
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity

/**
 * Plays the previews of the template cards on screen and frees the players of the others.
 * Kind 0 runs after the screen resumes, kind 4 when a scroll settles; both do the same refresh.
 */
class TemplatePlayerRefresher(
    private val activity: VideoGenerateTemplateActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // The runnable is posted, so the screen may already be closing when it runs.
        if (activity.isFinishing || activity.isDestroyed) return
        val adapter = activity.templateAdapter ?: return
        val list = activity.binding.reTemplate
        val manager = list.layoutManager as? StaggeredGridLayoutManager ?: return
        // Each span reports its own position, and empty spans report -1, which is dropped. If no
        // span shows anything, the refresh stops without touching any players.
        val first = manager.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: return
        val last = manager.findLastVisibleItemPositions(null).filter { it >= 0 }.maxOrNull() ?: return
        // Spans are merged into one range. For example, first positions [3, 4] and last positions
        // [9, 10] give 3..10.
        val visible = (first..last).toMutableSet()
        adapter.visiblePositions = visible
        // visiblePositions is updated even while autoplay is suppressed, so the next refresh
        // starts from the current range.
        if (adapter.suppressAutoPlay) return

        // filter copies the keys first, so releasePlayerAt can remove entries from playerMap
        // without breaking this loop.
        adapter.playerMap.keys.filter { it !in visible }.forEach { adapter.releasePlayerAt(it) }
        for (position in visible) {
            // Positions without a bound holder or a preview URL get no player.
            val holder = adapter.viewHolders[position] ?: continue
            val url = adapter.previewUrls[position] ?: continue
            val playerView = holder.getView<PlayerView>(R.id.playerView)
            val cover = holder.getView<ImageView>(R.id.iv_cover)
            // An existing player is reused as it is. setupPlayer runs only for a newly built one.
            val player = adapter.playerMap[position] ?: ExoPlayer.Builder(activity)
                .setMediaSourceFactory(DefaultMediaSourceFactory(VideoCacheFactory.createCacheFactory(activity)))
                .build()
                .also {
                    adapter.playerMap[position] = it
                    VideoTemplateAdapter.setupPlayer(it, url, playerView, cover)
                }
            playerView.player = player
            player.play()
        }
        // Only kind 0 clears pendingTask, and only when the refresh gets this far. An early return
        // leaves it set.
        if (kind == 0) activity.pendingTask = null
    }
}

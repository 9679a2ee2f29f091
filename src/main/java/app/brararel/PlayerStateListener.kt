/*
 * Keeps the cover ImageView and PlayerView of one VideoTemplateAdapter item in step with an
 * ExoPlayer's state. It reads the adapter's shared visiblePositions, suppressAutoPlay,
 * viewHolders, mainHandler and pendingRunnables. The player is read through a Ref.ObjectRef each
 * time a callback fires, rather than being captured once. A ready player is started only when its
 * item is visible and auto-play is not suppressed. The cover is hidden only in onIsPlayingChanged,
 * once playback is actually running, and an ended player is seeked back to the start after 2
 * seconds. Every callback looks up the item by position and does nothing once the adapter has
 * dropped that holder.
 */
package app.brararel

import android.view.View
import android.widget.ImageView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.melvovan.reccloud.R
import kotlin.jvm.internal.Ref

/**
 * ExoPlayer 状态监听器
 */
class PlayerStateListener(
    private val adapter: VideoTemplateAdapter,
    private val position: Int,
    private val playerHolder: Ref.ObjectRef<ExoPlayer>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // 只在可见且未抑制自动播放时播放
                val holder = adapter.viewHolders[position]
                holder?.let {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    val cv = it.getView<ImageView>(R.id.iv_cover)
                    val inVisible = adapter.visiblePositions.contains(position)
                    if (inVisible && !adapter.suppressAutoPlay) {
                        // 只有真正 isPlaying 后才收起封面
                        pv.visibility = View.VISIBLE
                        // This check avoids calling play again on a player that is already
                        // running.
                        if (!playerHolder.element.isPlaying) {
                            playerHolder.element.play()
                        }
                    } else {
                        // 不可见或抑制自动播放：保持封面可见
                        cv.visibility = View.VISIBLE
                        pv.visibility = View.VISIBLE
                    }
                }
            }

            Player.STATE_ENDED -> {
                val holder = adapter.viewHolders[position]
                holder?.let {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    val cv = it.getView<ImageView>(R.id.iv_cover)
                    cv.visibility = View.VISIBLE
                    pv.visibility = View.VISIBLE
                    // 播放结束 2 秒后再处理
                    adapter.pendingRunnables[position]?.let { r -> adapter.mainHandler.removeCallbacks(r) }
                    val r = Runnable {
                        // Visibility and suppression are checked again when the runnable fires
                        // 2000 ms later, because the item may have scrolled away or auto-play may
                        // have been suppressed in the meantime.
                        if (!adapter.suppressAutoPlay && adapter.visiblePositions.contains(position)) {
                            playerHolder.element.seekTo(0)
                        }
                    }
                    // The runnable is stored by position so that the adapter's onViewRecycled and
                    // releaseAll can cancel it.
                    adapter.pendingRunnables[position] = r
                    adapter.mainHandler.postDelayed(r, 2000)
                }
            }

            Player.STATE_IDLE -> {
                val holder = adapter.viewHolders[position]
                holder?.let {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    val cv = it.getView<ImageView>(R.id.iv_cover)
                    cv.visibility = View.VISIBLE
                    pv.visibility = View.VISIBLE
                }
            }

            Player.STATE_BUFFERING -> {
                val holder = adapter.viewHolders[position]
                holder?.let {
                    val pv = it.getView<PlayerView>(R.id.playerView)
                    val cv = it.getView<ImageView>(R.id.iv_cover)
                    cv.visibility = View.VISIBLE
                    pv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val holder = adapter.viewHolders[position]
        holder?.let {
            val pv = it.getView<PlayerView>(R.id.playerView)
            val cv = it.getView<ImageView>(R.id.iv_cover)
            // isPlaying alone is not enough; the cover is hidden only if the player is also READY,
            // the item is visible and auto-play is not suppressed.
            val ready = playerHolder.element.playbackState == Player.STATE_READY
            val inVisible = adapter.visiblePositions.contains(position)
            if (isPlaying && ready && inVisible && !adapter.suppressAutoPlay) {
                cv.visibility = View.GONE
                pv.visibility = View.VISIBLE
            } else {
                cv.visibility = View.VISIBLE
                pv.visibility = View.VISIBLE
            }
        }
    }
}

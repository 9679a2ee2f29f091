/*
 * Sets the more-edit activity's isReady flag on STATE_READY or on a player error, then refreshes
 * the progress display only when isPlayingFlag and isDirty are both set.
 */
package app.quavenia.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * player listener for MoreEdit
 */
class MoreEditPlayerListener(
    private val activity: QuaveNiaEditMoreActivity
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            activity.isReady = true
            if (activity.isPlayingFlag && activity.isDirty) {
                QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    /**
     * An error also counts as ready, so the isPlayingFlag and isDirty check runs either way.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        activity.isReady = true
        if (activity.isPlayingFlag && activity.isDirty) {
            QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
        }
    }
}

package player

import androidx.media3.common.Player
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

/**
 * Kind 2: SpeechTextPreviewActivity's player events; once ready the seek bar, the total time and the
 * language and cost views follow the file's duration; at the end playback stops at the start.
 */
class PlayerEventListener(private val activity: SpeechTextPreviewActivity, private val kind: Int) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // Only kind 2 reacts; other kinds ignore every state change.
        if (kind != 2) return
        val player = activity.mExoPlayer
        when (state) {
            Player.STATE_READY -> {
                // The duration is in ms, so seek bar progress is a position in ms, the unit the
                // seek bar listener seeks with.
                activity.binding.seekBar.max = player.duration.toInt()
                activity.binding.tvTotalTime.text = STChooseTemplatePageActivity.formatDuration(player.duration)
                SpeechTextPreviewActivity.updateLanguageViews(activity)
            }
            Player.STATE_ENDED -> {
                // Seek and pause come first. Then the progress loop is removed so it stops
                // rewriting the bar, and the icon shows play again.
                player.seekTo(0)
                player.pause()
                activity.handler.removeCallbacks(activity.progressUpdater)
                activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
            }
        }
    }
}

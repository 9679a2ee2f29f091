/*
 * Keeps the merge player's controls in step with the Media3 player on SingleTextSpeechFragment. It
 * swaps the play and pause buttons as playback starts and stops. On READY it sizes the seek bar
 * and duration label in milliseconds, and on ENDED it rewinds and resets them to zero. Playback
 * errors become a toast plus a log line.
 */
package app.textspeech

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.util.ToastUtils
import com.melvovan.reccloud.R

class SingleSpeechPlayerListener(
    val fragment: SingleTextSpeechFragment
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.binding.tvPlay.setVisibility(View.GONE)
            fragment.binding.tvPause.setVisibility(View.VISIBLE)
            Log.d(fragment.TAG, "音视频正在播放")
            return
        }
        Log.d(fragment.TAG, "音视频已暂停或停止")
        fragment.binding.tvPlay.setVisibility(View.VISIBLE)
        fragment.binding.tvPause.setVisibility(View.GONE)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                val recSeekBarGradient = fragment.binding.seekBar
                // The seek bar range equals the merge player's duration in milliseconds, so
                // progress values map directly to player positions.
                recSeekBarGradient.max = fragment.mergePlayer.getDuration().toInt()
                val textView = fragment.binding.tvDuration
                textView.setText(
                    SingleTextSpeechFragment.formatDuration(
                        fragment.mergePlayer.getDuration()
                    )
                )
            }

            Player.STATE_ENDED -> {
                Log.d(fragment.TAG, "onPlaybackStateChanged STATE_ENDED")
                // Rewinding before pausing lets the next play start from the beginning instead of
                // the ended position.
                fragment.mergePlayer.seekTo(0L)
                fragment.pauseMergePlayer()
                fragment.binding.tvNowTime.setText(
                    SingleTextSpeechFragment.formatDuration(0L)
                )
                fragment.binding.seekBar.progress = 0
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The user always gets the generic playback error toast; the localized message is only
        // logged when the exception has one.
        ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.play_erro_tips), false)
        val errorMessage = error.getLocalizedMessage()
        if (errorMessage != null) {
            Log.e("ExoPlayerError", errorMessage)
        }
    }
}

package listener

import androidx.media3.exoplayer.SeekParameters
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBar
import seekbar.RecSeekBarListener

/**
 * Playback seek bar of the video-translation editors. [kind] 15 serves QuaveNiaEditActivity and
 * 16 QuaveNiaEditMoreActivity. While the bar is dragged, seeks snap to sync frames and the progress
 * loop is stopped; every move updates the time label, the shown caption and the timeline; on
 * release the players seek exactly to the last position and the controls hide again after 3 s.
 */
class SeekBarListener(private val target: Any, private val kind: Int) : RecSeekBarListener {

    override fun onStartTrackingTouch(tsb: RecSeekBar) {
        // Kinds other than 15 and 16 do nothing.
        when (kind) {
            15 -> (target as QuaveNiaEditActivity).run {
                // Sync-frame seeks keep dragging fast; release switches back to EXACT.
                mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                // The progress loop stops so it cannot move the bar under the finger.
                handler.removeCallbacks(dispatchRunnable)
            }

            // Same steps as kind 15, on QuaveNiaEditMoreActivity's own fields.
            16 -> (target as QuaveNiaEditMoreActivity).run {
                mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                mainHandler.removeCallbacks(updateProgressTask)
            }
        }
    }

    override fun onProgressChanged(tsb: RecSeekBar, progress: Int) {
        val position = progress.toLong()
        when (kind) {
            15 -> (target as QuaveNiaEditActivity).run {
                binding.tvCurrentTime.text = QuaveNiaEditActivity.formatTime(position)
                seekAll(position)
                // The position is read back from the player, and the caption and timeline follow
                // that value.
                playPosition = mExoPlayer.currentPosition
                updateCurrentCaption(false)
                // Controls stay visible while dragging; the hide is posted again on release.
                handler.removeCallbacks(hideControlsRunnable)
                binding.recVideoTimeLine.setCurrentTime(playPosition.toInt())
            }

            16 -> (target as QuaveNiaEditMoreActivity).run {
                binding.tvCurrentTime.text = QuaveNiaEditMoreActivity.formatTime(position)
                seekPlayers(position)
                currentPlayPosition = mExoPlayer.currentPosition
                updateCurrentSubtitle(false)
                mainHandler.removeCallbacks(hideControlsTask)
                binding.recVideoTimeLine.setCurrentTime(currentPlayPosition.toInt())
            }
        }
    }

    override fun onStopTrackingTouch(tsb: RecSeekBar) {
        when (kind) {
            15 -> (target as QuaveNiaEditActivity).run {
                mExoPlayer.setSeekParameters(SeekParameters.EXACT)
                // Repeats the last seek with EXACT, so playback lands on the chosen position
                // rather than a sync frame.
                seekAll(playPosition)
                handler.postDelayed(hideControlsRunnable, 3000L)
            }

            16 -> (target as QuaveNiaEditMoreActivity).run {
                mExoPlayer.setSeekParameters(SeekParameters.EXACT)
                seekPlayers(currentPlayPosition)
                mainHandler.postDelayed(hideControlsTask, 3000L)
            }
        }
    }
}

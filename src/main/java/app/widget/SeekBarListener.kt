package app.widget

import android.net.Uri
import androidx.media3.common.MediaItem
import app.subtitle.LoadingDialog
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import tickseekbar.SeekProgress
import tickseekbar.TickSeekListener

/**
 * Volume bar of a voice dialog. [kind] 2: the translation voice LoadingDialog ([target]); moves
 * keep the volume, and on release the selected voice's sample plays again at that volume.
 */
class SeekBarListener(private val target: Any, private val kind: Int) : TickSeekListener {

    override fun onVolumeUpdate(seekParams: SeekProgress?) {
        when (kind) {
            2 -> {
                val dialog = target as LoadingDialog
                // While dragging, only the value is stored. A null update is ignored.
                seekParams?.let { dialog.volumeProgress = it.progress }
            }
        }
    }

    override fun onTickProgress(seekBar: TickSeekBar) {
        when (kind) {
            2 -> {
                val dialog = target as LoadingDialog
                dialog.volumeProgress = seekBar.progress
                // With no voice selected, nothing plays.
                val timbre = dialog.multiTTSTimbreAdapter.selection as TimbreItem? ?: return
                // Stopped first so the previous sample does not keep playing while the new one is
                // set up.
                dialog.mExoPlayer.stop()
                dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                dialog.mExoPlayer.setPlaybackSpeed(dialog.speed)
                // Progress is halved into the player volume: 100 gives 0.5, and 200 gives 1.0.
                dialog.mExoPlayer.volume = dialog.volumeProgress / 200.0f
                dialog.mExoPlayer.prepare()
                dialog.mExoPlayer.play()
            }
        }
    }
}

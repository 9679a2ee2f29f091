package account

import android.net.Uri
import androidx.media3.common.MediaItem
import app.dialog3.MultiSpeakerRoleSettingDialog
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import tickseekbar.TickSeekListener

/**
 * Seek-bar listener; [kind] selects the screen:
 * - 22: speed bar of the MultiSpeakerRoleSettingDialog — the speed becomes the role's rate and
 *   the selected timbre's preview replays at that speed.
 */
class SeekChangeDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : TickSeekListener {

    override fun onTickProgress(seekBar: TickSeekBar) {
        // Kinds other than 22 do nothing.
        when (kind) {
            22 -> {
                val dialog = target as MultiSpeakerRoleSettingDialog
                val rate = seekBar.progressFloat
                dialog.rate = rate
                dialog.currentCharacter?.rate = rate
                // With no selected timbre, the rate is still stored on the dialog and the
                // character, but nothing plays.
                val timbre = dialog.selectedTimbre ?: return
                // The preview is stopped first so the new media item replaces it instead of
                // overlapping.
                dialog.player.stop()
                dialog.player.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                dialog.player.setPlaybackSpeed(rate)
                // Same preview level as the volume bar: progress 100 plays at 0.5.
                dialog.player.volume = dialog.volume / 200f
                dialog.player.prepare()
                dialog.player.play()
            }
        }
    }
}

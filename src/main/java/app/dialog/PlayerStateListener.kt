/*
 * Player listener for SpaceMoreDialog that hides the cover image once playback is ready, but only
 * when the file's type is 0; other states and video size changes alter nothing.
 */
package app.dialog

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.databinding.SpaceDialogMoreBinding

class PlayerStateListener(val dialog: SpaceMoreDialog) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> if (dialog.fileBean.type == 0) (dialog.binding as SpaceDialogMoreBinding).ivCover.visibility = View.GONE
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }
}

package storyboard

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.melvovan.reccloud.ui.page.agent.StoryboardPreviewActivity

/** Follows the preview player: when it moves to another playlist item, the screen shows that scene. */
class PlayerListener(private val activity: StoryboardPreviewActivity) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        activity.onPlaylistItemChanged()
    }
}

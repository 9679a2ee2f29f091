package playerext

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

/** Sets the media at this path or url on [player]. */
fun String?.setPlayerUrl(player: ExoPlayer) {
    // A null receiver becomes an empty uri instead of throwing.
    player.setMediaItem(MediaItem.fromUri(this ?: ""))
}

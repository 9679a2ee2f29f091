/*
 * Hides the home screen's cover image once the player stops loading, or becomes ready while set to
 * play; this listener never shows the image again.
 */
package app.home

import android.view.View
import androidx.media3.common.Player

class PlayerCoverListener(val fragment: HomeFragment) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (!isLoading) {
            fragment.binding.ivCover.visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) fragment.binding.ivCover.visibility = View.GONE
        }
    }
}

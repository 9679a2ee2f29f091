/*
 * Forwards a MediaPlayer completion to every Player.Listener in the controller's list as a
 * playback state change.
 */
package app.util;

import android.media.MediaPlayer;

import androidx.media3.common.Player;

import java.util.ArrayList;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final /* synthetic */ MediaPlayerController $holder;

    public MediaPlayerCompletionListener(MediaPlayerController mediaPlayerController) {
        this.$holder = mediaPlayerController;
    }

    @Override
    // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ArrayList listeners = this.$holder.listeners;
        // The size is read once, so listeners added during dispatch are not called in this pass;
        // every element must be a Player.Listener, or the cast throws.
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            // Player.STATE_ENDED
            ((Player.Listener) listener).onPlaybackStateChanged(4);
        }
    }
}

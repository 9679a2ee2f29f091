/*
 * Turns a MediaPlayer error into one PlaybackException with error code 1001 and hands it to every
 * Player.Listener the controller holds.
 */
package app.util;

import android.media.MediaPlayer;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;


import java.util.ArrayList;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final /* synthetic */ MediaPlayerController $holder;

    public MediaPlayerErrorListener(MediaPlayerController mediaPlayerController) {
        this.$holder = mediaPlayerController;
    }

    @Override
    // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // For what=1 and extra=-1004 the message reads "MediaPlayer error: what=1, extra=-1004";
        // one instance is shared by all listeners.
        PlaybackException exception = new PlaybackException("MediaPlayer error: what=" + what + ", extra=" + extra, null, 1001);
        ArrayList listeners = this.$holder.listeners;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((Player.Listener) listener).onPlayerError(exception);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}

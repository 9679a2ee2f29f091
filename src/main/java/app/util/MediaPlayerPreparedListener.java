/*
 * When the MediaPlayer finishes preparing, tells every Player.Listener the controller holds that
 * playback is ready. It then starts playback if the controller asked to play when ready.
 */
package app.util;

import android.media.MediaPlayer;

import androidx.media3.common.Player;

import java.util.ArrayList;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final /* synthetic */ MediaPlayerController $holder;

    public MediaPlayerPreparedListener(MediaPlayerController mediaPlayerController) {
        this.$holder = mediaPlayerController;
    }

    @Override
    // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayerController holder = this.$holder;
        ArrayList listeners = holder.listeners;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            // Player.STATE_READY
            ((Player.Listener) listener).onPlaybackStateChanged(3);
        }
        // Listeners hear the ready state before start is called; with playWhenReady false or a
        // null mediaPlayer, the player stays prepared but not started.
        if (holder.playWhenReady) {
            MediaPlayer player = holder.mediaPlayer;
            if (player != null) {
                player.start();
            }
        }
    }
}

/*
 * Wraps each MediaPlayer video size report in a VideoSize and sends it to every Player.Listener
 * the controller holds.
 */
package app.util;

import android.media.MediaPlayer;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import java.util.ArrayList;

public final class MediaPlayerVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final /* synthetic */ MediaPlayerController $holder;

    public MediaPlayerVideoSizeListener(MediaPlayerController mediaPlayerController) {
        this.$holder = mediaPlayerController;
    }

    @Override
    // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // One VideoSize is built per report and shared by all listeners; for a 1920 by 1080
        // report, each listener gets width 1920 and height 1080.
        VideoSize videoSize = new VideoSize(width, height);
        ArrayList listeners = this.$holder.listeners;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((Player.Listener) listener).onVideoSizeChanged(videoSize);
        }
    }
}

/*
 * Keeps the replica activity's preview controls in step with an ExoPlayer. Changes in play state
 * start or stop a progress runnable posted on the activity's handler. Changes in playback state
 * update the preparing flag, the seek bar range and the play button. When playback ends, the
 * player rewinds to the start and stays paused.
 */
package app.welvimex;

import android.os.Handler;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.quavenia.ui.DispatchRunnable;

import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity;

import java.util.Set;

import androidx.core.math.MathUtils;

public final class QuaveRioPlayerListener implements Player.Listener {
    public final QuaveRioActivity activity;
    public final ExoPlayer player;

    public QuaveRioPlayerListener(QuaveRioActivity quaveRioActivity, ExoPlayer exoPlayer) {
        this.activity = quaveRioActivity;
        this.player = exoPlayer;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        QuaveRioActivity quaveRioActivity = this.activity;
        quaveRioActivity.updatePreviewPlayButton(isPlaying);
        QuaveRioActivity quaveRioActivity2 = this.activity;
        DispatchRunnable dispatchRunnable = quaveRioActivity2.progressUpdater;
        Handler handler = quaveRioActivity2.handler;
        if (isPlaying) {
            // Removing the runnable before posting keeps only one copy queued, so repeated true
            // callbacks do not start parallel update loops.
            handler.removeCallbacks(dispatchRunnable);
            handler.post(dispatchRunnable);
        } else {
            handler.removeCallbacks(dispatchRunnable);
            // After the loop stops, the seek bar is refreshed once so it shows the paused
            // position.
            quaveRioActivity2.updateSeekBar();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        QuaveRioActivity quaveRioActivity = this.activity;
        // 2 = buffering, 3 = ready, 4 = ended
        if (state != 2) {
            Player player = this.player;
            if (state != 3) {
                if (state != 4) {
                    return;
                }
                quaveRioActivity.isPreparing = false;
                // On end the player rewinds to 0 and does not auto-play, so the next play starts
                // from the beginning; setPlaybackEnded records this on the activity.
                player.seekTo(0L);
                player.setPlayWhenReady(false);
                quaveRioActivity.updatePreviewPlayButton(false);
                quaveRioActivity.updateSeekBar();
                quaveRioActivity.setPlaybackEnded(true);
                return;
            }
            quaveRioActivity.isPreparing = false;
            long duration = quaveRioActivity.getSourceDuration();
            // Clamping the long duration to 0..2147483647 before the int cast stops it wrapping:
            // -5 becomes 0, and anything above the int maximum is capped instead of turning
            // negative.
            quaveRioActivity.getBinding().seekBar.setMax((int) MathUtils.clamp(duration, 0L, 2147483647L));
            quaveRioActivity.updatePreviewPlayButton(player.isPlaying());
            quaveRioActivity.updateSeekBar();
            return;
        }
        // Buffering marks the activity as preparing and shows the play button in its not-playing
        // state.
        quaveRioActivity.isPreparing = true;
        quaveRioActivity.updatePreviewPlayButton(false);
    }
}

/*
 * Click handler for the video preview controls, choosing by kind among back, play/pause and
 * fullscreen. It changes the activity's isLandscape flag together with the requested screen
 * orientation, then relayouts through updateFullScreenLayout, so the flag and the orientation stay
 * in step.
 */
package ralmevex;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.media3.common.Player;

import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity;

public final class PreviewControlClickListener implements View.OnClickListener {
    public final int kind;
    public final AIVideoPreviewActivity activity;

    public PreviewControlClickListener(AIVideoPreviewActivity aIVideoPreviewActivity, int kind) {
        this.kind = kind;
        this.activity = aIVideoPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean shouldPlay;
        AIVideoPreviewActivity aIVideoPreviewActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = AIVideoPreviewActivity.DEFAULT_PAGE;
                // Back first leaves landscape by returning to portrait; the screen closes only
                // when back is pressed from portrait.
                if (aIVideoPreviewActivity.isLandscape) {
                    aIVideoPreviewActivity.isLandscape = false;
                    aIVideoPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    aIVideoPreviewActivity.updateFullScreenLayout();
                    return;
                } else {
                    aIVideoPreviewActivity.finish();
                    return;
                }
            case 1:
                Player player = aIVideoPreviewActivity.player;
                if (player != null) {
                    // playWhenReady counts as playing, so a player that is buffering with play
                    // already requested gets paused rather than started again.
                    if (player.isPlaying() || player.getPlayWhenReady()) {
                        shouldPlay = false;
                    } else {
                        shouldPlay = true;
                    }
                    if (shouldPlay) {
                        // State 4 is Player.STATE_ENDED, so play restarts from position 0. State 1
                        // is Player.STATE_IDLE, which needs prepare before play can take effect.
                        if (player.getPlaybackState() == 4) {
                            player.seekTo(0L);
                        } else if (player.getPlaybackState() == 1) {
                            player.prepare();
                        }
                        player.play();
                        aIVideoPreviewActivity.updatePlayPauseIcon();
                    } else {
                        player.pause();
                        aIVideoPreviewActivity.updatePlayPauseIcon();
                    }
                }
                // This runs even when there is no player, so a tap still reveals the controls,
                // with 3000 as the argument.
                aIVideoPreviewActivity.showControls(3000L);
                return;
            default:
                // Landscape is entered only for a wide video that is not already in landscape.
                // Otherwise the click does nothing, and showControls is not called either.
                if (aIVideoPreviewActivity.isWideVideo && !aIVideoPreviewActivity.isLandscape) {
                    aIVideoPreviewActivity.isLandscape = true;
                    aIVideoPreviewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    aIVideoPreviewActivity.updateFullScreenLayout();
                    aIVideoPreviewActivity.showControls(3000L);
                    return;
                }
                return;
        }
    }
}

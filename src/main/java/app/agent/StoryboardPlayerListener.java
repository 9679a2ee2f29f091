/*
 * Keeps StoryboardEditDialog in step with its ExoPlayer. The separate audio player is paused when
 * the video stops, a media item change selects the matching storyboard item and syncs audio, the
 * ready state starts a progress sync job, and the end of playback resets everything to the first
 * item.
 */
package app.agent;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.melvovan.reccloud.R;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;

public final class StoryboardPlayerListener implements Player.Listener {
    public final StoryboardEditDialog owner;
    public final ExoPlayer player;

    public StoryboardPlayerListener(StoryboardEditDialog owner, ExoPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (!isPlaying) {
            Player audioPlayer = owner.getAudioPlayer();
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem item, int reason) {
        Player mediaPlayer = this.player;
        int currentMediaItemIndex = mediaPlayer.getCurrentMediaItemIndex();
        StoryboardEditDialog dialog = this.owner;
        // The player's item index maps through getPlayingIndices to a task position; an index past
        // the end of that list gives null, and the event is ignored.
        Integer index = CollectionsKt.getOrNull(dialog.getPlayingIndices(), currentMediaItemIndex);
        if (index != null) {
            int position = index;
            boolean defaultValue = false;
            // The item is rebound only when the position lies within getTaskResults and is not
            // already selected.
            if (position >= 0 && position < dialog.getTaskResults().size() && position != dialog.getSelectedIndex()) {
                StoryboardEditDialog.bindItem(dialog, position, true, false, 16);
            }
            // The second argument is true when the video is playing or set to play when ready; the
            // third is true only when the position differs from getPlayingAudioIndex.
            dialog.syncAudio(position, mediaPlayer.getPlayWhenReady() || mediaPlayer.isPlaying(),
                    position != dialog.getPlayingAudioIndex() ? true : defaultValue);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        StoryboardEditDialog dialog = this.owner;
        // 3 is Player.STATE_READY. The previous job is cancelled before a new one starts, so the
        // old sync is not left running beside the new one.
        if (playbackState == 3) {
            Job job = dialog.getPendingTask();
            if (job != null) {
                job.cancel(null);
            }
            dialog.setPendingTask(dialog.startProgressSync());
        }
        // 4 is Player.STATE_ENDED: playback stops, the job reference is cleared, and the player
        // rewinds to the start of item 0 only when it has items.
        if (playbackState == 4) {
            Player audioPlayer = dialog.getAudioPlayer();
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
            Player mediaPlayer = this.player;
            mediaPlayer.setPlayWhenReady(false);
            Job job = dialog.getPendingTask();
            if (job != null) {
                job.cancel(null);
            }
            dialog.setPendingTask(null);
            Integer index = (Integer) CollectionsKt.firstOrNull((java.util.List) dialog.getPlayingIndices());
            // With no playing indices, the dialog rebinds position 0.
            int position = index != null ? index.intValue() : 0;
            if (mediaPlayer.getMediaItemCount() > 0) {
                mediaPlayer.seekTo(0, 0L);
            }
            StoryboardEditDialog.bindItem(dialog, position, true, false, 16);
            dialog.getBinding().ivPausePlay
                    .setImageResource(R.mipmap.ic_player_land_play);
        }
    }
}

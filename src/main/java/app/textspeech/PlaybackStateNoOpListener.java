/*
 * A player listener that ignores playback state changes; Player.Listener's other callbacks keep
 * their default empty bodies.
 */
package app.textspeech;

import androidx.media3.common.Player;

public final class PlaybackStateNoOpListener implements Player.Listener {
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }
}

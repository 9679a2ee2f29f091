/*
 * Playback control surface: source view, pause, status, ready check, show and reset.
 */
package app.player.control;

import platform.PlatformView;

public interface PlayerControl extends Resettable {
    PlatformView getSource();

    void pause();

    Boolean isPlaying();

    boolean isReady();

    void show();
}

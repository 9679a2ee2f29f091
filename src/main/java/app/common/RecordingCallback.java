package app.common;

/**
 * Callbacks for recording state changes.
 */
public interface RecordingCallback {
    void onPause();

    void onStart();

    void onStop2();
}

/*
 * Listener for recording state, with one callback each for start, pause and stop.
 */
package app.common;

public interface RecordingCallback {
    void onRecordPause();

    void onRecordStart();

    void onRecordStop();
}

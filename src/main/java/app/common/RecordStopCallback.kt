package app.common

/** Told by a recording service once its recording has stopped and the file is complete. */
interface RecordStopCallback {
    /**
     * Called after the stop, so the recorded file can be read in full here.
     */
    fun stopCallback()
}

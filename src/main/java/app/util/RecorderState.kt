package app.util

import android.media.MediaRecorder

/** One recording session of the record service: its [MediaRecorder] and whether it is running (not paused). */
class RecorderState(@JvmField var mediaRecorder: MediaRecorder? = null) {
    @JvmField
    var active: Boolean = false

    /**
     * This is a read-only view of active. Java code reads and writes the field directly.
     */
    val isActive: Boolean
        get() = active
}

package app.common

import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The microphone recording of the record page: AAC into [outputFile] (named from [fileName]),
 * paused and resumed in place. [elapsed] counts the recorded milliseconds (advanced by the page's
 * [timer] ticks); the other duration names read the same value. Registered [RecordingCallback]s
 * hear start/resume (onRecordStart), pause (onRecordPause) and stop (onRecordStop).
 */
object AudioRecorder {
    private const val TAG = "AudioRecorder"

    @JvmField
    var elapsed: Long = 0L

    @JvmField
    var timer: Timer? = null

    @JvmField
    var fileName: String = ""

    @JvmField
    var outputFile: File? = null

    /**
     * Copy-on-write, so a listener may unregister itself while it is being notified.
     */
    @JvmField
    val listeners: MutableList<RecordingCallback> = CopyOnWriteArrayList()

    /** The same listener list under its other name. */
    @JvmField
    val callbacks: MutableList<RecordingCallback> = listeners

    @JvmStatic
    var duration: Long
        get() = elapsed
        set(value) {
            elapsed = value
        }

    @JvmStatic
    val durationMs: Long
        get() = elapsed

    @JvmStatic
    val startTime: Long
        get() = elapsed

    private var recorder: MediaRecorder? = null
    private var paused = false

    /** True while the recorder runs and is not paused. */
    @JvmStatic
    fun isRecording(): Boolean = recorder != null && !paused

    /** Starts recording into [outputFile]; false when there is no file or the microphone fails. */
    @JvmStatic
    @Synchronized
    fun startRecording(): Boolean {
        // A second start never opens another recorder: a paused one resumes and a running one just
        // reports success.
        if (recorder != null) {
            if (paused) resume()
            return true
        }
        val file = outputFile ?: return false
        // Created before the try so the catch can release it when any setup step throws.
        val mediaRecorder = MediaRecorder()
        return try {
            // Source, then format, then encoder, all before prepare: MediaRecorder throws when
            // this order is broken.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioSamplingRate(44100)
            mediaRecorder.setAudioEncodingBitRate(128000)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            // Stored only after start succeeds, so a failed start leaves isRecording false.
            recorder = mediaRecorder
            paused = false
            listeners.forEach { it.onRecordStart() }
            true
        } catch (e: Exception) {
            Log.e(TAG, "start failed", e)
            mediaRecorder.release()
            false
        }
    }

    @JvmStatic
    @Synchronized
    fun pause() {
        val mediaRecorder = recorder ?: return
        if (paused) return
        try {
            // MediaRecorder.pause and resume need API 24 or later.
            mediaRecorder.pause()
            paused = true
            listeners.forEach { it.onRecordPause() }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "pause failed", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun resume() {
        val mediaRecorder = recorder ?: return
        if (!paused) return
        try {
            mediaRecorder.resume()
            paused = false
            listeners.forEach { it.onRecordStart() }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "resume failed", e)
        }
    }

    /** Ends the recording (the file is complete afterwards); the recorded time is kept. */
    @JvmStatic
    @Synchronized
    fun stop() {
        // The timer stops even when nothing is recording, so no later tick advances elapsed.
        timer?.cancel()
        timer = null
        val mediaRecorder = recorder ?: return
        // Cleared before stop, so even a failing stop leaves the recorder idle and the next start
        // builds a new one.
        recorder = null
        paused = false
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // Stopping right after start leaves no valid data; the file is still closed.
            Log.w(TAG, "stop: ${e.message}")
        } finally {
            mediaRecorder.release()
        }
        // Listeners hear onRecordStop only after release, and also when stop threw.
        listeners.forEach { it.onRecordStop() }
    }

    @JvmStatic
    fun stopRecording() = stop()

    /** Stops any recording and forgets the file and the recorded time. */
    @JvmStatic
    fun release() {
        stop()
        elapsed = 0L
        fileName = ""
        outputFile = null
    }
}

package screenrecord

import android.media.MediaMuxer

/**
 * One screen recording: the muxer writing the MP4 and the recorders feeding it. The muxer starts
 * once every expected track (video, plus audio when [audioEnabled]) has been added through a
 * [TrackAdder]; samples are written through [SampleWriter]s.
 */
class RecordSession {
    lateinit var config: VideoRecordConfig
    lateinit var muxer: MediaMuxer
    var screenRecorder: ScreenRecorder? = null
    var audioRecorder: AudioRecorder? = null
    var audioEnabled = false

    /** -1 until the track is added to the muxer. */
    var videoTrackIndex = -1
    var audioTrackIndex = -1
    var muxerStarted = false
        private set
    private var stopped = false

    fun start() {
        audioRecorder?.start()
        screenRecorder?.start()
    }

    /** Stops both recorders, then finishes the file. Later calls do nothing. */
    fun stop() {
        synchronized(this) {
            if (stopped) return
            stopped = true
        }
        screenRecorder?.stop()
        audioRecorder?.stop()
        synchronized(this) {
            try {
                if (muxerStarted) muxer.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            muxerStarted = false
            muxer.release()
        }
    }

    @Synchronized
    internal fun addTrack(kind: Int, format: android.media.MediaFormat) {
        if (stopped || muxerStarted) return
        val index = muxer.addTrack(format)
        if (kind == TrackAdder.AUDIO) audioTrackIndex = index else videoTrackIndex = index
        if (videoTrackIndex >= 0 && (!audioEnabled || audioTrackIndex >= 0)) {
            muxer.start()
            muxerStarted = true
        }
    }

    @Synchronized
    internal fun writeSample(kind: Int, data: java.nio.ByteBuffer, info: android.media.MediaCodec.BufferInfo) {
        val track = if (kind == TrackAdder.AUDIO) audioTrackIndex else videoTrackIndex
        // Codec config buffers are already in the track format; samples before the muxer starts
        // cannot be written and are dropped.
        if (!muxerStarted || track < 0 || info.size <= 0) return
        if (info.flags and android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) return
        muxer.writeSampleData(track, data, info)
    }
}

package screenrecord

import android.media.MediaFormat

/**
 * Adds the encoder's output format to the session's muxer as the audio ([AUDIO], 0) or video
 * ([VIDEO], 1) track; the muxer starts when all expected tracks are in.
 */
class TrackAdder(private val session: RecordSession, private val kind: Int) : (MediaFormat) -> Unit {
    override fun invoke(format: MediaFormat) = session.addTrack(kind, format)

    companion object {
        const val AUDIO = 0
        const val VIDEO = 1
    }
}

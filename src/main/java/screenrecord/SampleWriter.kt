package screenrecord

import android.media.MediaCodec
import java.nio.ByteBuffer

/** Writes one encoded sample to the session's audio (0) or video (1) track. */
class SampleWriter(private val session: RecordSession, private val kind: Int) :
    (ByteBuffer, MediaCodec.BufferInfo) -> Unit {
    override fun invoke(data: ByteBuffer, info: MediaCodec.BufferInfo) = session.writeSample(kind, data, info)
}

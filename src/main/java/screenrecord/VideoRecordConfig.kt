package screenrecord

import java.io.Serializable

/**
 * What a screen recording captures: the output file, the picture and the sound. Passed to
 * ScreenRecordService as the "config_key" extra.
 */
class VideoRecordConfig(
    val filePath: String,
    val screenRecordConfig: ScreenRecordConfig,
    val audioRecordConfig: AudioRecordConfig,
) : Serializable

/** Size in pixels, density, bit rate in bit/s and frame rate of the recorded picture. */
class ScreenRecordConfig(
    val width: Int,
    val height: Int,
    val dpi: Int,
    val bitRate: Int,
    val frameRate: Int = 30,
) : Serializable

/**
 * Sound sources of a recording: the microphone and/or the sound other apps play (API 29+). With
 * both off the recording has no audio track.
 */
class AudioRecordConfig(
    var micAudio: Boolean,
    var systemAudio: Boolean,
    val sampleRate: Int = 44100,
    val bitRate: Int = 96000,
) : Serializable

package app.speechtext

/**
 * Rendering options for speech-text markdown (task lists, exported content): the body text size
 * in pixels that list markers and check boxes are sized from.
 */
class SpeechTextRequest(@JvmField val textSize: Float) {
    /** A copy with the same text size (app.textspeech.SpeechResultCallback keeps its own). */
    constructor(other: SpeechTextRequest) : this(other.textSize)
}

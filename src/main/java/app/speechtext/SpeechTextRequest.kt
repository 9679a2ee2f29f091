package app.speechtext

/**
 * Rendering options for speech-text markdown (task lists, exported content): the body text size
 * in pixels that list markers and check boxes are sized from.
 */
class SpeechTextRequest(@JvmField val textSize: Float)

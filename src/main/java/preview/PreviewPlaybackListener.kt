package preview

/** A playback listener that SpeechTextPreviewActivity may hold; the page sets none. */
interface PreviewPlaybackListener

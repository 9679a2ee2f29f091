package app.ui

/** What a selection box marks on the video: burnt-in subtitles or a watermark (logo). */
enum class BoxType {
    /**
     * Code that relies on ordinal or values() depends on this order.
     */
    SUBTITLE,
    WATERMARK
}

package app.ui

/** How a RoundImageView rounds: the whole view (its background too) or only the image. */
enum class RoundMode {
    ROUND_VIEW,
    /**
     * ROUND_DRAWABLE leaves the view's background as is and rounds only the image.
     */
    ROUND_DRAWABLE
}

package youtube.summary

/**
 * Holds the final summary text posted once polling has ended successfully.
 */
data class SuccessState(val summary: String) : YoutubeStateBase() {
    override fun toString(): String = "Success(summary=$summary)"
}

package youtube.summary

/**
 * status carries the server or task state, code the HTTP response code, or 0 when none applies.
 */
data class ErrorState(val status: Int, val code: Int, val message: String) :
    YoutubeStateBase() {
    override fun toString(): String = "Error(status=$status, code=$code, message=$message)"
}

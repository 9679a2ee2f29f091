/*
 * Holds the outcome of a streamed HTTP call: the success flag, status code, raw body, assembled
 * content if any and any throwable.
 */
package agent

data class StreamHttpResult3(
    val isSuccessful: Boolean,
    val code: Int,
    val rawBody: String,
    val assembledContent: String?,
    val throwable: Throwable?
) {
    override fun toString(): String =
        "StreamHttpResult(isSuccessful=" + isSuccessful + ", code=" + code + ", rawBody=" + rawBody + ", assembledContent=" + assembledContent + ", throwable=" + throwable + ")"
}

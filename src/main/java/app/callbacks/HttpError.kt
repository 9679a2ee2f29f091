/*
 * Carries an HTTP failure's code, status and message as an ApiError.
 */
package app.callbacks

data class HttpError(
    val code: Int,
    val status: Int,
    val message: String
) : ApiError()

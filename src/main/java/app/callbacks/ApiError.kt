package app.callbacks

/**
 * Outcome of waiting for a transcription task: [SuccessResult] with the response, or [HttpError]
 * with the failed request's code, status and message.
 */
sealed class ApiError

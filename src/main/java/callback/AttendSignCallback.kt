package callback

/**
 * Outcome of a fire-and-forget report request (e.g. reporting an AI-generated answer): onSuccess
 * when the server accepted it, onError with the request status, the HTTP code and the message.
 */
interface AttendSignCallback {
    /**
     * Takes no payload, so nothing from the server's reply reaches the caller.
     */
    fun onSuccess()

    fun onError(status: Int, code: Int, message: String)
}

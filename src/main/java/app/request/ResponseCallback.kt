package app.request

/**
 * Typed answer of a file-info request (the share audit check of [app.dispatch3.FileAuditCallback]):
 * [onSuccess] with the parsed body, or [onFailure] with the status, the server or HTTP code and the
 * message.
 */
interface ResponseCallback<T> {
    fun onSuccess(responseFileInfo: T)

    /**
     * message is non-null, so a caller must pass some text even when the response carried none.
     */
    fun onFailure(code: Int, detail: Int, message: String)
}

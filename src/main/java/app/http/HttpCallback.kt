package app.http

/** Outcome of an HTTP request: the parsed data, or the failure's status, code and message. */
interface HttpCallback<T> {
    fun onSuccess(event: T)

    /**
     * In this interface message is never null.
     */
    fun onFailure(status: Int, code: Int, message: String)
}

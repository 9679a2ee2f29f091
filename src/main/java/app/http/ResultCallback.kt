package app.http

/** Result of an API call: the parsed data, or the failure's status, code and message. */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    /**
     * The error code comes first and the HTTP code second; keep this order when forwarding.
     */
    fun onError(errorCode: Int, httpCode: Int, msg: String)
}

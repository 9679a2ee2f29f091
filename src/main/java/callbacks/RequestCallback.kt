package callbacks

/**
 * Typed result of an app API request (captions save / style upload, user info): [onSuccess] with
 * the parsed body, or [onFail] with the request status, the server or HTTP code and the message.
 */
interface RequestCallback<T> {
    fun onSuccess(obj: T)

    fun onFail(code: Int, code2: Int, msg: String)
}

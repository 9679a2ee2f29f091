/*
 * Generic, so each request hands its own parsed body type to onSuccess.
 */
package callbacks

/**
 * Typed result of an app API request (captions save / style upload, user info): [onSuccess] with
 * the parsed body, or [onFail] with the request status, the server or HTTP code and the message.
 */
interface RequestCallback<T> {
    fun onSuccess(data: T)

    fun onFail(status: Int, code: Int, message: String)
}

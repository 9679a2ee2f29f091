/*
 * A Runnable that, for every kind, passes the exception's status, HTTP code and message to
 * listener.onError; a null errorMessage throws.
 */
package app.api

import api.http.ApiException
import callback.ResultCallback

class ResponseDispatcher(
    private val listener: ResultCallback,
    private val response: ApiException,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> listener.onError(
                response.status, response.httpCode, response.errorMessage!!
            )
        }
    }
}

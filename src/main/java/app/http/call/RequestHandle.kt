package app.http.call

import app.http.RequestBuilder
import app.network2.ResponseCallback
import okhttp3.Response
import request.RequestCall

/**
 * A built request: [execute] blocks for the response; [enqueue] (or execute with a callback) runs
 * in the background and reports on the main thread.
 */
class RequestHandle(@JvmField val request: RequestBuilder) {

    val okHttpRequest: RequestBuilder get() = request

    /**
     * Built on first use, so changes to request before then are included and later changes are
     * not.
     */
    private val call: RequestCall by lazy { RequestCall(request.generateRequest(null)) }

    fun execute(): Response = call.execute()

    /**
     * Despite its name, this overload enqueues the call instead of blocking.
     */
    fun execute(callback: ResponseCallback?) = call.enqueue(callback)

    fun enqueue(callback: ResponseCallback?) = call.enqueue(callback)

    fun cancel() = call.cancel()
}

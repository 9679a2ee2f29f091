package request

import android.os.Handler
import android.os.Looper
import app.http.factory.HttpManager
import app.network2.ResponseCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One prepared HTTP request: run it blocking with [execute] or in the background with
 * [enqueue]/[execute] (callback), whose result comes back on the main thread.
 */
class RequestCall(val request: Request) {

    private var call: Call? = null

    fun buildCall(): Call = call ?: client().newCall(request).also { call = it }

    /** Blocking; must not run on the main thread. */
    @Throws(IOException::class)
    fun execute(): Response = buildCall().execute()

    fun execute(callback: ResponseCallback?) = enqueue(callback)

    fun enqueue(callback: ResponseCallback?) {
        buildCall().enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(callback, call, e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (call.isCanceled()) {
                        fail(callback, call, IOException("Canceled!"))
                        return
                    }
                    if (callback == null) return
                    if (!callback.isSuccess(response)) {
                        fail(callback, call, IOException("request failed, response's code is: ${response.code}"))
                        return
                    }
                    val data = callback.parseResponse(response)
                    MAIN.post { callback.onSuccess(data) }
                } catch (e: Exception) {
                    fail(callback, call, e)
                } finally {
                    response.body?.close()
                }
            }
        })
    }

    fun cancel() {
        call?.cancel()
    }

    private fun fail(callback: ResponseCallback?, call: Call, e: Exception) {
        if (callback != null) MAIN.post { callback.onFailure(call, e) }
    }

    companion object {
        private val MAIN by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun client(): OkHttpClient = (HttpManager.instance ?: HttpManager.fetchSupportIp()).client
    }
}

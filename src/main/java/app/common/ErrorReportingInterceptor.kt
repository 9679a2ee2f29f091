/*
 * Passes each request through OkHttp and uploads an Expose_Error record for failed exchanges. It
 * reads the request body and, when textual, the response body, then rebuilds the response so
 * callers can still read it. A 401 posts a task to the main thread. A 200 whose JSON status is
 * 19013 posts a blocked-account notice once, guarded by AuthManager's flag. Any exception is
 * rethrown as an IOException.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics.Analytics
import app.events.AccountBlockedRunnable
import app.events.TaskRunnable
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap

class ErrorReportingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()
            var response = chain.proceed(request)

            val mediaType = request.body?.contentType()
            // The rebuilt response shares the same body object, so reading logResponse.body
            // consumes the original stream.
            val logResponse = response.newBuilder().build()

            val requestBody = if (mediaType != null && AuthManager.isTextualMediaType(mediaType)) {
                try {
                    val copy = request.newBuilder().build()
                    // Writes the request body into an in-memory buffer and reads it as UTF-8;
                    // requests with no body or a non-textual body record an empty string.
                    val buffer = Buffer().apply {
                        copy.body!!.writeTo(this)
                    }
                    buffer.readUtf8()
                } catch (e: IOException) {
                    "something error when show requestBody."
                }
            } else ""

            val url = request.url.toString()
            // Starts as the HTTP status and is replaced by the JSON status when that is neither
            // 200 nor 19013, so HTTP 200 with status 10001 is reported as 10001.
            var code = logResponse.code
            val responseBody = logResponse.body
            val method = request.method
            var shouldRecord = true

            // The body is consumed here, so the response is rebuilt with a fresh copy of it
            val contentType = responseBody?.contentType()
            val body = if (responseBody != null && contentType != null && AuthManager.isTextualMediaType(contentType)) {
                responseBody.string().also {
                    // Non-textual responses pass through untouched and are logged with an empty
                    // body.
                    val newResponseBody = ResponseBody.create(contentType, it)
                    response = response.newBuilder().body(newResponseBody).build()
                }
            } else ""

            if (response.code == 401) {
                // A 401 is not recorded; the follow-up is handed to the main looper as
                // TaskRunnable(10).
                Handler(Looper.getMainLooper()).post(TaskRunnable(10))
                shouldRecord = false
            }

            if (response.code == 200) {
                try {
                    // A non-JSON body or a missing status throws here, and the catch leaves code
                    // at 200, so the record is still uploaded.
                    val json = JSONObject(body)
                    val status = json.getInt("status")

                    // 19013: the account is blocked
                    if (status == 19013) {
                        // Only the first blocked response posts the notice, because the flag is
                        // never reset here; later ones just skip the record.
                        if (!AuthManager.accountBlockedShown) {
                            AuthManager.accountBlockedShown = true
                            Log.d("AuthManager", "showAccountBlocked")
                            // A missing user yields an empty id.
                            val userId = LoginManager.userInfoLiveData.value?.user?.user_id.orEmpty()
                            Log.d("AuthManager", "showAccountBlocked:$userId")
                            Handler(Looper.getMainLooper()).post(AccountBlockedRunnable(userId, 2))
                        }
                        shouldRecord = false
                    } else if (status == 200) {
                        shouldRecord = false
                    } else {
                        code = status
                    }
                } catch (e: Exception) {
                    // a body without a JSON status is reported as it is
                }
            }

            if (shouldRecord) {
                val record = HashMap<String, String>().apply {
                    put("code", code.toString())
                    put("url", url)
                    put("method", method)
                    put("body", requestBody)
                    put("response", body)
                }
                Analytics.uploadLogRecord("Expose_Error", record)
            }

            return response
        } catch (e: Exception) {
            // Failures from proceed() or the body reads are rethrown as IOException, the exception
            // type an interceptor is allowed to throw.
            throw IOException("Failed to intercept request: ${e.message}", e)
        }
    }
}

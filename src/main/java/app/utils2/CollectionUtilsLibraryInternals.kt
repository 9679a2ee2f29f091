// Members of app.utils2.CollectionUtils moved here verbatim: copies of library internals that R8
// merged into the class (Facebook SDK GraphResponse parsing and its error handling, a read-only
// list helper, a close-quietly helper, and the abstract atomic-helper methods of a futures
// library). No file calls them (grep each name), so this file stays out of the build. The imports
// are those of the original file.
package app.utils2

import app.common.LoginManager
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteStatement
import app.api.TextVideoApi
import auth.TimeValidator
import builders.ItemList
import app.callback4.OperatorHelper
import com.alipay.sdk.app.H5PayActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.StoragePath
import com.blankj.utilcode.util.FileUtils
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.init.GlobalApplication
import font.download.FontDownloadCallback
import future.ActionListenerWrapper
import future.ActivityMethodReference
import future.EditMotionAction
import activityresult.FacebookException
import activityresult.GraphRequest
import activityresult.GraphResponse
import activityresult.LoggingBehavior
import activityresult.RequestBatch
import graph.TokenManager
import app.util.LanguageUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.pay.BackKeyListener
import app.misaro.ResultUtils
import utility.AgentStoryboardFlow
import util.StreamUtils
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

// Companion members of CollectionUtils:
private object CollectionUtilsCompanionInternals {
        @JvmStatic
        fun markAsFinished(itemList: ItemList): ItemList {
            // The mutability check runs before the flag is set. An empty list is swapped for the
            // shared ItemList.EMPTY, so callers then get back a different instance.
            itemList.checkIsMutable()
            itemList.isReadOnly = true
            if (itemList.length <= 0) {
                return ItemList.EMPTY
            }
            return itemList
        }

        @JvmStatic
        fun closeQuietly(statement: SQLiteStatement?, e2: Throwable?) {
            // A null statement does nothing. When a failure e2 is already pending, any error from
            // closing is attached to e2 as suppressed rather than thrown, so e2 stays the
            // exception that gets reported.
            if (statement == null) {
                return
            }
            if (e2 != null) {
                try {
                    androidx.compose.runtime.changelist.a_2.y(statement)
                } catch (e3: Throwable) {
                    e2.addSuppressed(e3)
                }
                return
            }
            // Otherwise the first matching type decides how the value is released. A value of none
            // of these types throws IllegalArgumentException.
            if (statement is AutoCloseable) {
                // AutoCloseable is tested first, so a value that is also one of the later types is
                // closed here and never reaches its own branch.
                statement.close()
                return
            }
            if (statement is ExecutorService) {
                val executorService = statement
                // The shared common pool is never shut down, because other code runs on it.
                if (executorService != ForkJoinPool.commonPool()) {
                    var terminated = executorService.isTerminated
                    if (!terminated) {
                        executorService.shutdown()
                        var interrupted = false
                        // Waits in one-day steps until the executor is terminated. The first
                        // interrupt switches to shutdownNow and later interrupts are ignored. The
                        // thread's interrupt flag is set again before returning.
                        while (!terminated) {
                            try {
                                // awaitTermination returns false after a day without termination,
                                // and the loop then waits again.
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    executorService.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            }
            if (statement is TypedArray) {
                statement.recycle()
                return
            }
            if (statement is MediaMetadataRetriever) {
                statement.release()
                return
            }
            if ((statement as Any) is MediaDrm) {
                (statement as Any as MediaDrm).release()
                return
            }
            throw IllegalArgumentException()
        }

        @JvmStatic
        fun wrapRequestsWithError(requests: java.util.AbstractList<GraphRequest>, connection: HttpURLConnection, exception: FacebookException): ArrayList<GraphResponse> {
            // Builds one error object per request from the same exception, in request order. The
            // result always has requests.size entries.
            val results = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                // Each request gets its own FacebookRequestError instance built from the shared
                // exception.
                val requestError = FacebookRequestError(exception)
                results.add(GraphResponse(request, connection, requestError))
            }
            return results
        }

        @JvmStatic
        fun createDefaultBuffer(): ItemList {
            return ItemList(10)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSingleResult(request: GraphRequest, connection: HttpURLConnection, obj: Any, resultObject: Any): GraphResponse {
            var responseObj = obj
            if (responseObj is JSONObject) {
                var error: FacebookRequestError? = null
                val singleResult = responseObj
                // A JSONException while reading the error fields drops any error built so far, so
                // the entry is then treated as a success.
                try {
                    if (singleResult.has("code")) {
                        val responseCode = singleResult.getInt("code")
                        val body = StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")

                        // A body that is not a JSONObject skips both error shapes, so only the
                        // status check below can turn the entry into an error.
                        if (body != null && body is JSONObject) {
                            val hasError = body.has("error")
                            var isError = false
                            var transientFlag = false
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var errorCode = -1
                            var errorSubcode = -1
                            var errorUserMsg: String? = null
                            var errorUserTitle: String? = null

                            // Two error shapes are read: a nested "error" object, or flat
                            // error_code/error_msg/error_reason fields on the body. Fields that
                            // are missing stay null or -1.
                            if (hasError) {
                                val errorObj = StreamUtils.getPropertyAsJson(body, "error", null) as JSONObject?
                                errorType = errorObj?.optString("type", null)
                                errorMessage = errorObj?.optString("message", null)
                                // If the "error" value reads back as null, each field keeps its
                                // default through ?. and ?:, but the entry still counts as an
                                // error.
                                errorCode = errorObj?.optInt("code", -1) ?: -1
                                errorSubcode = errorObj?.optInt("error_subcode", -1) ?: -1
                                errorUserMsg = errorObj?.optString("error_user_msg", null)
                                errorUserTitle = errorObj?.optString("error_user_title", null)
                                transientFlag = errorObj?.optBoolean("is_transient", false) ?: false
                                isError = true
                            } else if (body.has("error_code") || body.has("error_msg") || body.has("error_reason")) {
                                // In the flat shape error_reason fills the type, and the user
                                // title and user message stay null.
                                errorType = body.optString("error_reason", null)
                                errorMessage = body.optString("error_msg", null)
                                errorCode = body.optInt("error_code", -1)
                                errorSubcode = body.optInt("error_subcode", -1)
                                transientFlag = false
                                isError = true
                            }

                            if (isError) {
                                // responseCode is the entry's own "code" status, while errorCode
                                // and errorSubcode come from the body.
                                error = FacebookRequestError(responseCode, errorCode, errorSubcode, errorType, errorMessage, errorUserTitle, errorUserMsg, resultObject, null, transientFlag)
                            }
                        }

                        // A status outside 200..299 with no error in the body still becomes an
                        // error, with -1 codes and no message.
                        if (error == null && (responseCode > 299 || responseCode < 200)) {
                            if (singleResult.has("body")) {
                                StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")
                            }
                            error = FacebookRequestError(responseCode, -1, -1, null, null, null, null, resultObject, null, false)
                        }
                    }
                } catch (e: JSONException) {
                    error = null
                }

                if (error != null) {
                    // The error is logged before any token handling, whatever its code.
                    Log.e(TAG, error.toString())
                    // The token is only touched when the failing request used the token that is
                    // current now. A request made with another token leaves the current one alone.
                    if (error.errorCode == 190) {
                        val requestToken = request.accessToken

                        if (requestToken != null && requestToken.equals(TimeValidator.getCurrentAccessToken())) {
                            val errorSubcode = error.subErrorCode
                            val tokenManager = TokenManager.Companion

                            // For subcode 493, a token that has not yet expired is stored again
                            // with expires and lastRefresh set to now, keeping its other fields.
                            // Any other subcode clears the current token.
                            if (errorSubcode == 493) {
                                val oldToken = TimeValidator.getCurrentAccessToken()
                                if (oldToken != null && !Date().after(oldToken.expires)) {
                                    val newToken = tokenManager.getInstance().currentAccessToken

                                    if (newToken != null) {
                                        val permissions = newToken.permissions
                                        val declinedPermissions = newToken.declinedPermissions
                                        val expiredPermissions = newToken.expiredPermissions
                                        val expires = Date()
                                        val lastRefresh = Date()
                                        tokenManager.getInstance().setCurrentAccessToken(AccessToken(newToken.token, newToken.applicationId, newToken.userId, permissions, declinedPermissions, expiredPermissions, newToken.source, expires, lastRefresh, newToken.dataAccessExpirationTime, "facebook"), true)
                                    }
                                }
                            } else {
                                tokenManager.getInstance().setCurrentAccessToken(null, true)
                            }
                        }
                    }
                    // Any error returns here, so the body parsing below only sees successful
                    // entries.
                    return GraphResponse(request, connection, error)
                }

                // Reached only when there is no error. An object body keeps its text as the raw
                // response, while an array body gets none. Any other body falls through to the
                // JSONObject.NULL response.
                val body = StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return GraphResponse(request, connection, body.toString(), body)
                }

                if (body is JSONArray) {
                    return GraphResponse(request, connection, null, body, null)
                }

                responseObj = JSONObject.NULL
            }

            // JSONObject.NULL is a sentinel compared by identity. Its toString gives "null", which
            // becomes the raw response text.
            if (responseObj === JSONObject.NULL) {
                return GraphResponse(request, connection, responseObj.toString(), null)
            }

            // Only a JSONObject or JSONObject.NULL is accepted here. An array or a primitive entry
            // throws.
            throw FacebookException("Got unexpected object type in response, class: " + responseObj.javaClass.simpleName)
        }

        private const val TAG = "z2.z"

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBatchResponses(stream: InputStream, connection: HttpURLConnection, requests: RequestBatch): ArrayList<GraphResponse> {
            // The whole stream is read into one string before parsing, and that string is logged
            // raw.
            val inputAsString = StreamUtils.readStreamToString(stream)
            AgentStoryboardFlow.log(LoggingBehavior.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n", inputAsString.length,
                inputAsString)
            // nextValue may return an object, array, string, number, boolean or JSONObject.NULL. A
            // JSONException here propagates to the caller.
            val resultObject = JSONTokener(inputAsString).nextValue()
            // With zero requests only an empty array passes the length check below, giving an
            // empty list.
            val numRequests = requests.requestList.size
            val results = ArrayList<GraphResponse>(numRequests)
            var i = 0
            var responseObject = resultObject

            // A single request's response arrives as a bare body rather than an array. It is
            // wrapped as [{"body": result, "code": HTTP status}] so it goes through the same
            // per-entry parsing as a batch.
            if (numRequests == 1) {
                val singleRequest = requests[0]
                try {
                    val wrapped = JSONObject()
                    wrapped.put("body", resultObject)
                    // responseCode can throw IOException, which is why that exception is caught
                    // alongside JSONException.
                    wrapped.put("code", connection.responseCode)
                    val safeArray = JSONArray()
                    safeArray.put(wrapped)
                    responseObject = safeArray
                } catch (e: JSONException) {
                    // On failure an error response is already in results, and the unwrapped result
                    // goes on to the checks below.
                    val requestError = FacebookRequestError(e)
                    results.add(GraphResponse(singleRequest, connection, requestError))
                    responseObject = resultObject
                } catch (e: IOException) {
                    val requestError = FacebookRequestError(e)
                    results.add(GraphResponse(singleRequest, connection, requestError))
                    responseObject = resultObject
                }
            }

            if (responseObject is JSONArray) {
                val responseArray = responseObject
                // The array must hold exactly one entry per request, matched by position. Any
                // other length, or a result that is not an array, ends in the FacebookException
                // below.
                if (responseArray.length() == numRequests) {
                    val len = responseArray.length()
                    while (i < len) {
                        val request = requests[i]
                        // A JSON or Facebook failure on one entry becomes that request's error
                        // response, so one bad entry does not fail the rest of the batch.
                        try {
                            // get throws JSONException for a missing or null value, which becomes
                            // this request's error response.
                            val resultObj = responseArray.get(i)
                            // Each entry is given the whole parsed response as resultObject, not
                            // only its own element.
                            results.add(parseSingleResult(request, connection, resultObj, resultObject))
                        } catch (e: JSONException) {
                            val requestError = FacebookRequestError(e)
                            results.add(GraphResponse(request, connection, requestError))
                        } catch (e: FacebookException) {
                            // parseSingleResult throws FacebookException when an entry is neither
                            // a JSONObject nor JSONObject.NULL.
                            val requestError = FacebookRequestError(e)
                            results.add(GraphResponse(request, connection, requestError))
                        }
                        i++
                    }
                    // The request log is written only on success, after every entry has a
                    // response.
                    AgentStoryboardFlow.log(LoggingBehavior.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n", requests.id, inputAsString.length,
                        results)
                    return results
                }
            }
            throw FacebookException("Unexpected number of results")
        }

}

// Abstract members of CollectionUtils:
private abstract class CollectionUtilsAbstractInternals {
    abstract fun getTail(node: EditMotionAction): ActivityMethodReference?
    abstract fun getHead(node: EditMotionAction): ActionListenerWrapper?
    abstract fun casNode(node: EditMotionAction, cmp: ActionListenerWrapper?, `val`: ActionListenerWrapper?): Boolean
    abstract fun casValue(node: EditMotionAction, cmp: Any?, `val`: Any?): Boolean
    abstract fun casChildren(node: EditMotionAction, cmp: ActivityMethodReference?, `val`: ActivityMethodReference?): Boolean
    abstract fun onThreadChange(reference: ActivityMethodReference, thread: Thread?)
    abstract fun onTransition(reference: ActivityMethodReference, next: ActivityMethodReference?)
}

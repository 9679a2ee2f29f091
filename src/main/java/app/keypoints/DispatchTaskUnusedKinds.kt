// Kinds 2 and 4 of app.keypoints.DispatchTask (dispatch), moved here verbatim. No file of the app
// constructs these kinds (grep `DispatchTask(` and every import of app.keypoints.DispatchTask: only
// app/common/FontDownloadCallback (kind 1) and app/speechtext/HighlightItemRunnable (the kind-5
// constructor) do). Kind 4 repeats AccountBindViewModel.unbindOauth. Imports below are those the
// moved bodies used. This file is not compiled and stays out of the build.
package app.keypoints

import android.net.ConnectivityManager
import app.account2.AccountBindViewModel
import app.api.ResponseHandlerFunction
import app.common.FeedbackResultCallback
import app.common.RecCloudUtils
import app.download.ConnectTask
import app.error.RetryException
import app.http.factory.HttpManager
import app.model2.BackendEvent
import app.registry.UserTokenMigrator
import api.http.LiveDataCallback
import com.zhy.http.okhttp.model.State
import java.util.Objects
import okhttp3.FormBody

// class DispatchTask, fun dispatch, when (kind)
            2 -> {
                val event = payload as BackendEvent
                // code carries the retry count of this event.
                var retries = code
                val callback = extra as Runnable
                val task = target as ConnectTask
                val errorHandler = task.errorHandler
                try {
                    val accountInfo = task.accountInfo
                    // Throws NullPointerException before anything is submitted if the account info
                    // is missing.
                    Objects.requireNonNull(accountInfo)
                    // The feedback is submitted before the network check, so it is queued even
                    // when the device is offline.
                    errorHandler.submit(FeedbackResultCallback(accountInfo, 4))
                    // "connectivity" is the connectivity service name. The cast fails if a
                    // different service comes back.
                    val connectivityManager = task.context.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    // Connects only with an active, connected network. Otherwise the same event
                    // and retry count are resubmitted to the error handler.
                    if (networkInfo != null && networkInfo.isConnected) {
                        task.connect(event, retries)
                    } else {
                        errorHandler.submit(androidx.media3.common.h(task, event, retries, 2))
                    }
                } catch (e: RetryException) {
                    // A RetryException hands the event back to the repository with the retry count
                    // raised by one. Other exceptions still propagate after the finally block.
                    task.downloadRepository.retry(event, retries + 1, false)
                } finally {
                    // The callback runs whether the connect succeeds, is queued, or fails, so the
                    // caller is always released.
                    callback.run()
                }
            }
            4 -> {
                val vm = target as AccountBindViewModel
                // Skips the request while an unbind is already loading, so repeated taps send at
                // most one DELETE at a time.
                if (vm.getUnbindFailState().value !is State.Loading) {
                    vm.getUnbindFailState().postValue(State.loading())
                    val api = UserTokenMigrator.tokenRequestB
                    // payload carries the API token for this call.
                    api.token = payload as String?
                    val liveData = vm.getCountryState()
                    // extra is the user id and code the binding id. User 42 and binding 7 give
                    // /v2/users/42/oauth-bindings/7.
                    val userId = extra as String?
                    val url = "/v2/users/" + userId + "/oauth-bindings/" + code
                    val unbindFailState = vm.getUnbindFailState()
                    val request = HttpManager.deleteRequest()
                    request.url = RecCloudUtils.newStringBuilder(unbindFailState).append(api.hostUrl).append(url).toString()
                    request.headers = api.header
                    // The combined parameters are sent as a form body on the DELETE request.
                    val paramsMap = api.combineParams(null as String?)
                    val builder = FormBody.Builder()
                    // Each entry becomes one form field, in the map's iteration order.
                    for ((key, value) in paramsMap) {
                        builder.add(key, value)
                    }
                    request.body = builder.build()
                    // Boolean::class.javaObjectType is java.lang.Boolean, the boxed type rather
                    // than the primitive.
                    request.build().execute(
                        LiveDataCallback(
                            liveData,
                            vm.getUnbindFailState(),
                            Boolean::class.javaObjectType,
                            ResponseHandlerFunction(10)
                        )
                    )
                }
            }

/*
 * Retries a replicate task by id through the shared ApiClient, then on the main dispatcher runs
 * ReplicaRetrySuccessAction with the id and result, or ReplicaFailureAction with the failure;
 * exceptions from sendRequest are not caught.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.ApiClient
import app.api.RetryReplicateContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the task request and handles the result on the main dispatcher
 */
suspend fun subtitleTaskRequestCoroutine(
    taskId: String,
    owner: QuaveRioViewModel,
) {
    // The continuation is cast to a plain suspend function to fit sendRequest's parameter type.
    @Suppress("UNCHECKED_CAST")
    when (val result = ApiClient.INSTANCE.sendRequest(RetryReplicateContinuation(taskId, null) as suspend () -> Any)) {
        is ApiResult.Success<*> -> {
            withContext(Dispatchers.Main, ReplicaRetrySuccessAction(owner, taskId, result, null) as suspend CoroutineScope.() -> Any?)
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main, ReplicaFailureAction(owner, result, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}

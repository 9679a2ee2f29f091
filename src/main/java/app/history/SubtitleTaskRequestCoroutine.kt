package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.ApiClient
import app.api.RetryReplicateContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the task request and handles the result on the main dispatcher
 */
suspend fun subtitleTaskRequestCoroutine(
    taskId: String,
    owner: QuaveRioViewModel,
) {
    // Success and failure are each handed to an action on the main dispatcher, since both update
    // the view model's observable state.
    @Suppress("UNCHECKED_CAST")
    when (val result = ApiClient.INSTANCE.sendRequest(RetryReplicateContinuation(taskId, null) as suspend () -> Any)) {
        is ApiResult.Success<*> -> {
            // Same steps as ReplicaRetrySuccessAction: loading ends, listeners get the old and the
            // new task id, and the list reloads from the server.
            withContext(Dispatchers.Main) {
                owner.loading.value = false
                val newTaskId = (result.data as com.melvovan.reccloud.http.data.quaverio.QuaveRioRetryResponse).taskId
                owner.updateState.value = TaskIdChanged(taskId, newTaskId)
                owner.loadTasks(true, true)
            }
        }

        is ApiResult.Failure -> {
            // Same steps as ReplicaFailureAction.
            withContext(Dispatchers.Main) {
                owner.loading.value = false
                owner.updateState.value = FailureResult(result)
            }
        }
    }
}

/*
 * Submits a replica task through a safe call, then switches to the main dispatcher and hands
 * either the success to onReplicaTaskSubmitted or the failure result to onReplicaTaskFailed,
 * passing the view model to update.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.ReplicaApi
import app.api.createReplicaTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitReplicaTask(title: String, content: String, viewModel: QuaveRioViewModel) {
    when (val result = ReplicaApi.client.safeCall { createReplicaTask(title, content) }) {
        is ApiResult.Success -> {
            withContext(Dispatchers.Main) {
                onReplicaTaskSubmitted(content, title, viewModel)
            }
        }

        is ApiResult.Failure -> {
            withContext(Dispatchers.Main) {
                onReplicaTaskFailed(viewModel, result)
            }
        }
    }
}

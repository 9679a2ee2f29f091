/*
 * Deletes a material by node id on the IO dispatcher and publishes the outcome as a
 * MaterialDeleteState. A true success result refreshes the materials and signals
 * materialListChanged before the state is set. A false result or any failure is logged and
 * reported as false.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.http.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun AgentMaterialViewModel.deleteMaterial(
    item: String
) {
    val result = try {
        withContext(Dispatchers.IO) { DeleteScopedRequestUseCase(this@deleteMaterial, item)() }
    } catch (e: Exception) {
        // Cancellation is rethrown, so a cancelled caller is not reported as a failed delete.
        if (e is CancellationException) {
            throw e
        }
        Log.e("ToolsChatDemoViewModel", "delete agent material failed: nodeId=$item", e)
        ApiResult.Failure(message = e.message.orEmpty(), throwable = e)
    }

    when (result) {
        is ApiResult.Success -> {
            if (!result.data) {
                Log.e("ToolsChatDemoViewModel", "delete agent material returned false: nodeId=$item")
            } else {
                refreshMaterials()
                materialListChanged.setValue(Unit)
            }
            deleteMaterialState.setValue(MaterialDeleteState(item, result.data))
        }

        is ApiResult.Failure -> {
            Log.e("ToolsChatDemoViewModel", "delete agent material failed: nodeId=$item, message=${result.message}", result.throwable)
            deleteMaterialState.setValue(MaterialDeleteState(item, false))
        }
    }
}

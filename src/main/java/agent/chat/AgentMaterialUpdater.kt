/*
 * Runs one material update on the IO dispatcher and posts its outcome to the view model's pending
 * value. The upload job gets a shared reference, and any item left in it is applied only when the
 * result is a Success carrying true. Cancellation is rethrown so the coroutine stops instead of
 * reporting a failure. The class wraps the call as a suspend block that takes a scope.
 */
package agent.chat

import android.content.Context
import android.util.Log
import app.agent.MaterialItem
import app.errors.IllegalStateExceptionWrapper
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun updateAgentMaterial(
    viewModel: AgentMaterialViewModel,
    nodeId: String,
    url: String,
    category: AssetKind,
    name: String,
    appContext: Context,
    uiState: MaterialItem
) {
    // Handed to the upload job so it can leave an updated item behind; it is read only after a
    // successful true result.
    var result = Ref.ObjectRef<MaterialItem>()
    val apiResult = try {
        val job = AssetMaterialUploadJob(url, viewModel, nodeId, category, name, appContext, result, uiState, null)
        withContext(Dispatchers.IO, job)
    } catch (error: Exception) {
        // Cancellation must propagate; turning it into a Failure would hide that the caller's
        // coroutine was cancelled.
        if (error is CancellationException) {
            throw error
        }
        Log.e("ToolsChatDemoViewModel", "update agent material failed: nodeId=$nodeId", error)
        ApiResult.Failure(message = error.message.orEmpty(), throwable = error)
    }
    if (apiResult !is ApiResult.Success) {
        // Any ApiResult other than Success or Failure is thrown instead of being posted.
        if (apiResult !is ApiResult.Failure) {
            throw IllegalStateExceptionWrapper(4)
        }
        val endIndex = "update agent material failed: nodeId=$nodeId, message=${apiResult.message}"
        Log.e("ToolsChatDemoViewModel", endIndex, apiResult.throwable)
        // The third flag of the posted result is true only for a failure status of exactly 19990.
        val resultEmpty = apiResult.status == 19990
        viewModel.pending.setValue(AgentMaterialUpdateResult(nodeId, false, resultEmpty))
        return
    }
    // A Success carrying false is still posted as false, but the library is not reloaded and no
    // change is signalled.
    if (!apiResult.data) {
        Log.e("ToolsChatDemoViewModel", "update agent material returned false: nodeId=$nodeId")
    } else {
        // This is null when the job stored nothing, and then only the reload and the change signal
        // happen.
        val storyboardImageResult = result.element
        if (storyboardImageResult != null) {
            viewModel.updateItem(storyboardImageResult)
        }
        viewModel.loadMaterialLibrary()
        viewModel.materialChanged.setValue(Unit)
    }
    viewModel.pending.setValue(AgentMaterialUpdateResult(nodeId, apiResult.data, false))
}

/** Coroutine block that updates one library material through [updateAgentMaterial]. */
class AgentMaterialUpdater(
    private val nodeId: String,
    private val viewModel: AgentMaterialViewModel,
    private val url: String,
    private val category: AssetKind,
    private val name: String,
    private val appContext: Context,
    private val uiState: MaterialItem,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and all the work runs inside the suspend function.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        updateAgentMaterial(viewModel, nodeId, url, category, name, appContext, uiState)
}

/*
 * Uploads a material through the view model on the IO dispatcher and turns any non-cancellation
 * failure into an unsuccessful result. It then merges any returned item into the cached library
 * and publishes the result. Only on success does it reload the library.
 */
package agent.chat

import android.content.Context
import android.util.Log
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * 助手面板 ViewModel 里的素材创建流程。
 * 创建完成后同步素材列表并发布创建结果。
 */
internal class AgentMaterialLoader(
    private val context: Context,
    private val kind: AssetKind,
    private val viewModel: AgentMaterialViewModel,
    private val name: String,
    private val prompt: String,
) {
    suspend fun load() {
        val result = try {
            withContext(Dispatchers.IO) {
                // The prompt string is passed as the file path, and the upload's return value
                // becomes the result of the whole try expression.
                viewModel.uploadAgentMaterial(
                    context = context,
                    kind = kind,
                    name = name,
                    filePath = prompt,
                )
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as a failed upload.
            if (error is CancellationException) throw error
            Log.e(
                "ToolsChatDemoViewModel",
                "create agent material failed: name=${name.trim()}",
                error,
            )
            // Failures are logged but still yield a result, so observers see success = false.
            AgentMaterialCreateResult(
                success = false,
                kind = kind,
            )
        }
        val created = result.item
        if (created != null) {
            // Replace any matching entry with the newly created material, appended at the end.
            val updated = viewModel.materialLibrary.value.orEmpty()
                .filterNot { AgentMaterialViewModel.isSameMaterial(it, created) } + listOf(created)
            viewModel.materialLibrary.value = updated
            // The library counts as loaded once it holds the new item.
            viewModel.libraryLoaded = true
        }
        viewModel.materialCreateResult.value = result
        // The result is published before this early return, so failures still reach observers.
        if (!result.success) {
            return
        }
        viewModel.loadMaterialLibrary()
    }
}

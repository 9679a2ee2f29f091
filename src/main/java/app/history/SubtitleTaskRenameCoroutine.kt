/*
 * Sends a title change for one subtitle-remover task through SubtitleRemoverManager, then passes
 * the response to the owning fragment on the main thread. A success runs ReloadFragmentData, and a
 * failure gives the response to HandleFailureCoroutine.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTitleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 发送任务请求后切到主线程处理结果
class SubtitleTaskRenameCoroutine(
    private val item: com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem,
    private val name: String,
    private val owner: SubtitleRemoveHistoryFragment
) {

    suspend fun run() {
        val response = SubtitleRemoverManager.sendRequest(SubtitleRemoverTitleRequest(item.taskId, name, null) as suspend () -> Any)

        // Exceptions from sendRequest are not caught here and reach the caller of run; a response
        // that is neither Success nor Failure does nothing.
        when (response) {
            is ApiResult.Success -> {
                withContext(Dispatchers.Main, ReloadFragmentData(owner, null) as suspend CoroutineScope.() -> Any?)
            }

            is ApiResult.Failure -> {
                withContext(Dispatchers.Main, HandleFailureCoroutine(owner, response, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}

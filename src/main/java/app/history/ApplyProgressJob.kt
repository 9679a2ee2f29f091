/*
 * Merges a subtitle-remover progress response into the fragment's task rows, refreshes each
 * changed row, and then reloads the fragment's tasks.
 */
package app.history

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverProgressResponse

suspend fun applyProgress(result: ApiResult.Success<*>, fragment: SubtitleRemoveHistoryFragment) {
    val data = result.data as SubtitleRemoverProgressResponse
    data.items.forEach { progItem ->
        fragment.taskItems.forEach { item ->
            if (item.taskId == progItem.taskId) {
                // Server progress p becomes 10 + p*90/100 in integer math, so 50 gives 55; a null
                // progress keeps the row's old value.
                progItem.progress?.let { progress ->
                    item.progress = 10 + (progress.toInt() * 90 / 100)
                }
                item.state = progItem.state
                fragment.adapter?.notifyItemChanged(fragment.unfinishedItems.indexOf(item))

                // 任务失败或已完成时刷新轮询
                if (progItem.state < 0 || progItem.state == 1) {
                    fragment.refreshPollingTimer()
                }
            }
        }
    }
    fragment.reloadTasks()
}

/*
 * Queries subtitle-remover task progress through the inherited sendRequest and reports each
 * finished task to analytics or error reporting. Only a successful result is scanned. Items with
 * state 1 log a success event, items with a negative state go to DialogHelper.reportError, and all
 * other states are skipped. exposedTaskIds makes each task id reported at most once for the life
 * of this object, whichever outcome came first.
 */
package app.api

import app.analytics.Analytics
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverProgressResponse
import json.JsonSerializer
import net.rentarex.ApiRequest
import ranges.DialogHelper

/**
 * 字幕去除管理类
 * 提供字幕去除相关的API调用
 */
object SubtitleRemoverManager : ApiRequest() {
    /**
     * This serializer is also used by RetrySubtitleRemoverTask to build its request body.
     */
    val jsonSerializer = JsonSerializer()

    /**
     * 已上报过的任务 id 集合，防止同一任务重复上报
     */
    val exposedTaskIds = mutableSetOf<String>()
    
    /**
     * 查询字幕去除任务进度（单次查询）
     * @param ids 任务ID
     * @return 查询结果
     */
    suspend fun queryProgress(ids: String?): ApiResult<SubtitleRemoverProgressResponse> {
        // The progress request is cast to a suspend lambda for sendRequest. The second constructor
        // argument is passed as null.
        val result = sendRequest(SubtitleRemoverProgressRequest(ids, null) as suspend () -> Any)

        // Non-success results skip reporting and are returned as they are.
        if (result is ApiResult.Success) {
            val data = result.data!! as SubtitleRemoverProgressResponse
            for (item in data.items) {
                when {
                    item.state == 1 -> {
                        val taskId = item.taskId
                        // Blank task ids are skipped before touching the set, so they are never
                        // recorded or reported.
                        if (taskId.isBlank()) continue
                        
                        // 检查是否已经上报过
                        val added = synchronized(exposedTaskIds) { exposedTaskIds.add(taskId) }
                        if (!added) {
                            continue
                        }
                        
                        // 上报成功事件
                        Analytics.logEvent("Expose_RemoveWatermark", mapOf(
                            "isSuccess" to "1",
                            "task_id" to item.taskId
                        ))
                    }
                    item.state < 0 -> {
                        val taskId = item.taskId
                        if (taskId.isBlank()) continue
                        
                        // 检查是否已经上报过
                        val added = synchronized(exposedTaskIds) { exposedTaskIds.add(taskId) }
                        if (!added) {
                            continue
                        }
                        
                        // item.state is passed for both of the first two parameters.
                        DialogHelper.reportError(
                            item.state,
                            item.state,
                            item.taskId,
                           "字幕去除任务后端处理失败"
                        )
                    }
                    else ->{}
                }
            }
        }
        // The original result is returned after the cast, whether or not it was a success.
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<SubtitleRemoverProgressResponse>
    }
}

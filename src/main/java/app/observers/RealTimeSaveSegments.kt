/*
 * Uploads the transcript segments added since the last successful save for the view model's task.
 * Segments after selectedIndex are sent with the last one flagged final. On success, selectedIndex
 * advances by the number sent, and the task's local database rows are deleted on the IO
 * dispatcher. Any failure, or an empty taskId, increments the activity's counter and calls
 * activity.saveSegments again while the counter is below 5.
 */
package app.observers

import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import app.api.RealtimeSttApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun realTimeSaveSegments(activity: RealTimeSTTActivity) {
    delay(500L)

    val viewModel: RealTimeSttViewModel = activity.viewModel
    val segments = activity.sourceFragment.segments

    var result = false

    if (viewModel.taskId.isNotEmpty()) {
        // 保存新增的
        val saveSegments = mutableListOf<RealtimeTextSegments>()
        // With selectedIndex 2 and six segments, indices 3 to 5 are sent, and a successful save
        // moves selectedIndex to 5.
        for (i in viewModel.selectedIndex + 1 until segments.size) {
            saveSegments.add(segments[i])
        }

        if (saveSegments.isNotEmpty()) {
            // 标记为最后一条
            val lastSegment = saveSegments[saveSegments.size - 1]
            lastSegment.final = true
        }

        val req =
            RealtimeSegmentsSaveReq(viewModel.taskId, saveSegments)
        // Any exception from the request is printed and counted as a failed save.
        result = try {
            RealtimeSttApi.instance.saveSegments(req)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (result) {
            // 保存成功
            viewModel.selectedIndex += saveSegments.size

            // 在 IO 线程处理本地数据库中该任务的记录
            if (viewModel.taskId.isNotEmpty()) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        AppDatabase.getInstance(GlobalApplication.Companion.appContext!!)
                            .realtimeSegmentsDao()
                            .deleteByTaskId(viewModel.taskId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    if (!result) {
        activity.counter++
        if (activity.counter < 5) {
            // 未保存成功，尝试次数不足5次，重试
            activity.saveSegments()
        } else {
            // Once the counter reaches 5, the activity is finished only when isSaving is set, and
            // finish runs on the main dispatcher.
            if (activity.isSaving) {
                // 退出页面保存失败，尝试次数达到5次，结束页面
                withContext(Dispatchers.Main) {
                    activity.finish()
                }
            }
        }
    }
}

/*
 * Runs one export task on the foreground service and tears the service down once no task is left
 * processing. A thrown exception is logged and stored as the task's failure, with a fallback
 * message when the exception has none.
 */
package videoexport

import android.app.Service.STOP_FOREGROUND_REMOVE
import android.util.Log
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.agent.service.AgentVideoExportForegroundService

/**
 * 业务相关：调用内部方法完成单个导出任务，并在任务结束后回收前台服务资源。
 */
class ExportTaskRunner(
    private val service: AgentVideoExportForegroundService,
    private val taskKey: String,
) {
    suspend fun run() {
        try {
            service.runExportTask(taskKey)
        } catch (exception: Exception) {
            Log.e("AgentVideoExportService", "runTask failed: taskKey=$taskKey", exception)
            AgentVideoExportRuntimeCenter.updateFailed(
                taskKey = taskKey,
                errorMessage = exception.message ?: "导出异常",
            )
        } finally {
            // The slot is released before counting, so the finishing task no longer counts. When
            // none remain, the foreground flag is cleared, the notification removed and the
            // service stopped.
            AgentVideoExportRuntimeCenter.releaseProcessing(taskKey)
            if (AgentVideoExportRuntimeCenter.activeProcessingCount() <= 0) {
                service.foregroundStarted = false
                service.stopForeground(STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        }
    }
}

/*
 * Runs one delayed auto-refresh pass for the real-time speech-to-text history view model. After
 * five seconds it stops if the page is hidden. Otherwise it refreshes when any listed item still
 * has recognition_completed equal to 0, and calls cancelRequest when none does. Visibility is
 * checked again just before fetching, because the page may have been hidden after the first check.
 */
package app.history

import com.pelnemex.common.logger.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 自动刷新逻辑（RealTimeSTTHistoryViewModel 中的自动刷新任务）
class RealTimeSTTAutoRefreshCoroutine(private val viewModel: RealTimeSttHistoryViewModel) {

    /** Runs [run] once in the view model's scope; the view model keeps the job to cancel it. */
    fun launch(): Job = viewModel.viewModelScope.launch { run() }

    suspend fun run() {
        try {
            delay(5000) // refreshInterval

            // 检查页面可见性
            if (!viewModel.isPageVisible) {
                Logger.d("RealTimeSTTHistoryViewModel", "页面不可见，取消自动刷新")
                return
            }

            // 检查是否有处理中的项目
            val currentList = viewModel.itemsLiveData.value
            // A null list counts as having no processing items, so it leads to cancelRequest.
            val hasProcessingItems = currentList?.any {
                it.recognition_completed == 0
            } ?: false

            if (hasProcessingItems) {
                // 再次检查页面可见性
                if (viewModel.isPageVisible) {
                    viewModel.isAutoRefreshing = true
                    viewModel.fetchHistory(true, true)
                } else {
                    Logger.d("RealTimeSTTHistoryViewModel", "页面已变为不可见，取消自动刷新")
                }
            } else {
                // 没有处理中项目
                viewModel.cancelRequest()
            }

        } catch (e: Exception) {
            // Any exception lands here and clears isAutoRefreshing, including the cancellation
            // that delay throws when the job is cancelled.
            Logger.e("RealTimeSTTHistoryViewModel", "自动刷新失败: ${e.message}")
            // 发生错误时也退出自动刷新状态
            viewModel.isAutoRefreshing = false
        }
    }
}

package app.brararel

import api.http.ApiException
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

/**
 * 视频示例
 */
internal suspend fun VideoExamplesViewModel.requestVideoExample(isRefresh: Boolean) {
    try {
        val response = getVideoExamples(columnCount, page, pageSize)

        // Page 1 replaces the list; later pages merge the new items with the existing ones.
        if (page == 1) {
            isLoading = true
            examples.value = ArrayList(response.items)
        } else {
            isLoading = false
            val oldValue = examples.value
            examples.value = if (oldValue != null) ArrayList(ok.s_2.f0(response.items, oldValue)) else null
        }

        loadState.value = response.total_count
        val exampleSize = response.items.size
        val examplesValue = examples.value

        // More pages exist only while fewer items are held than total_count and the last page was
        // non-empty; an empty page ends paging even if the total is larger.
        if ((examplesValue?.size ?: 0) < response.total_count && exampleSize != 0) {
            refreshState.value = State.success()
        } else {
            isLastPage = true
            refreshState.value = State.noData()
        }
    } catch (e: Exception) {
        // Rolls the page back after a failed load-more so that the same page is requested again
        // next time.
        if (!isRefresh) page--

        if (e is ApiException) {
            refreshState.value = State.error(e.code, e.status, e.message)
            Logger.d("VideoGenerateTemplateViewModel", "status: ${e.status}, code: ${e.code}, message: ${e.message}")
        } else {
            // -1 marks errors that are not ApiException.
            refreshState.value = State.error(-1, -1, e.message ?: "未知错误")

            Logger.d("VideoGenerateTemplateViewModel", "error: ${e.message}")
        }
    } finally {
        isLoading = false
    }
}

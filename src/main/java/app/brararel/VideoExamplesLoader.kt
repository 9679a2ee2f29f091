/*
 * Loads pages of video examples into VideoExamplesViewModel's LiveData. launchExampleLoad starts
 * requestVideoExample on the main dispatcher, and it awaits getVideoExamples, which hands its
 * continuation to requestExamples. Page 1 replaces the list and later pages append to it.
 * refreshState then reports success while items remain, or noData at the end.
 */
package app.brararel

import api.http.ApiException
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.ResponseVideoExamples
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频示例
 */
internal suspend fun VideoExamplesViewModel.requestVideoExample(isRefresh: Boolean) {
    try {
        val response = getVideoExamples(columnCount, page, pageSize)

        if (page == 1) {
            loading = true
            examples.value = ArrayList(response.items)
        } else {
            loading = false
            val oldValue = examples.value
            // Appending needs an existing list; when none exists, examples becomes null rather
            // than holding the new page.
            examples.value = if (oldValue != null) ArrayList(oldValue + response.items) else null
        }

        loadState.value = response.total_count
        val exampleSize = response.items.size
        val examplesValue = examples.value

        // For example, 20 items held after this page against a total_count of 30 gives success. An
        // empty page sets isLastPage even when fewer than total_count items are held.
        if ((examplesValue?.size ?: 0) < response.total_count && exampleSize != 0) {
            refreshState.value = State.success()
        } else {
            isLastPage = true
            refreshState.value = State.noData()
        }
    } catch (e: Exception) {
        // Outside a refresh, a failure moves page back by one.
        if (!isRefresh) page--

        if (e is ApiException) {
            refreshState.value = State.error(e.code, e.status, e.message)
            Logger.d("VideoGenerateTemplateViewModel", "status: ${e.status}, code: ${e.code}, message: ${e.message}")
        } else {
            refreshState.value = State.error(-1, -1, e.message ?: "未知错误")

            Logger.d("VideoGenerateTemplateViewModel", "error: ${e.message}")
        }
    } finally {
        loading = false
    }
}

/** Starts [requestVideoExample] in the view model's scope on the main thread (loadExamples). */
internal fun VideoExamplesViewModel.launchExampleLoad(isRefresh: Boolean) {
    viewModelScope.launch(Dispatchers.Main) { requestVideoExample(isRefresh) }
}

/** One page of examples (GET /open/ai/video/generation/examples), through VideoExamplesViewModel.requestExamples. */
internal suspend fun VideoExamplesViewModel.getVideoExamples(type: Int, page: Int, perPage: Int): ResponseVideoExamples =
    suspendCoroutineUninterceptedOrReturn { cont ->
        VideoExamplesViewModel.requestExamples(this, type, page, perPage, cont)
    }

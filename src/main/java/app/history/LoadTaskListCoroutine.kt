/*
 * Fetches one page of tasks, filtered by the search text when it is not blank, and publishes the
 * result through the view model's LiveData. Each response is checked against requestId so that a
 * superseded refresh or load-more is ignored. On success the check is repeated after loadTaskPage
 * and before anything is posted.
 */
package app.history

import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskListCall
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListResponse

/**
 * Loads one page of the subtitle-remover task list. isRefresh true means a refresh, false means
 * load-more. Responses from requests that are no longer current are dropped.
 */
suspend fun loadTaskListCoroutine(
    page: Int,
    perPage: Int,
    viewModel: HistoryViewModel,
    requestId: Int,
    isRefresh: Boolean
) {
    
    // A blank search becomes null, so the request is sent with null keywords.
    val keywords: String? = viewModel.getSearchText().takeUnless { value ->
        value.isBlank()
    }

    when (val response = SubtitleRemoverManager.sendRequest {
        SubtitleRemoverTaskListCall(
            page, perPage, keywords, null
        ).invokeSuspend(Unit)
    }) {
        is ApiResult.Failure -> {
            
            if (!viewModel.isCurrentRequest(requestId, isRefresh)) {
                return
            }
            viewModel.getIsLoading().postValue(true)
            
            // Only the flag for the kind of load that ran is cleared.
            if (isRefresh) {
                viewModel.setRefreshing(false)
            } else {
                viewModel.setLoadingMore(false)
            }
            viewModel.getMutableResultState().postValue(response)
        }

        is ApiResult.Success<*> -> {
            if (!viewModel.isCurrentRequest(
                    requestId, isRefresh
                )
            ) {
                return
            }
            val data = response.data as SubtitleRemoverTaskListResponse
            val listState = viewModel.loadTaskPage(data, isRefresh)
            
            if (viewModel.isCurrentRequest(requestId, isRefresh)) {
                viewModel.getIsLoading().postValue(true)
                // The page index is stored only for load-more; a refresh leaves the stored index
                // unchanged.
                if (!isRefresh) {
                    viewModel.setPageIndex(page)
                }
                
                if (isRefresh) {
                    viewModel.setRefreshing(false)
                } else {
                    viewModel.setLoadingMore(false)
                }
                viewModel.getTaskListLiveData().postValue(listState)
                viewModel.is_list_success.postValue(true)
            }
        }
    }
}

package app.history

import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskListCall
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListResponse

/**
 * Loads one page of the subtitle-remover task list. remoteTaskId true means a refresh, false means
 * load-more. Responses from requests that are no longer current are dropped.
 */
suspend fun loadTaskListCoroutine(
    userId: Int,
    currentUserId: Int,
    logicalId: HistoryViewModel,
    viewModelProvider: Int,
    remoteTaskId: Boolean
) {
    
    // A search text that the check rejects is sent as null, so no filter is applied.
    val startTime: String? = logicalId.getSearchText().takeUnless { value ->
        value.isBlank()
    }

    when (val response = SubtitleRemoverManager.sendRequest {
        SubtitleRemoverTaskListCall(
            userId, currentUserId, startTime, null
        ).invokeSuspend(Unit)
    }) {
        is ApiResult.Failure -> {
            
            // A stale failure must not reset the loading flags of a newer request.
            if (!logicalId.isCurrentRequest(viewModelProvider, remoteTaskId)) {
                return
            }
            logicalId.getIsLoading().postValue(true)
            
            if (remoteTaskId) {
                logicalId.setRefreshing(false)
            } else {
                logicalId.setLoadingMore(false)
            }
            logicalId.getMutableResultState().postValue(response)
        }

        is ApiResult.Success<*> -> {
            if (!logicalId.isCurrentRequest(
                    viewModelProvider, remoteTaskId
                )
            ) {
                return
            }
            val data = response.data as SubtitleRemoverTaskListResponse
            val dynamicState = logicalId.loadTaskPage(data, remoteTaskId)
            
            // Checked again after loadTaskPage, since a newer request may have started in the
            // meantime.
            if (logicalId.isCurrentRequest(viewModelProvider, remoteTaskId)) {
                logicalId.getIsLoading().postValue(true)
                if (!remoteTaskId) {
                    // The page index moves forward only on load-more, so a refresh keeps the
                    // current index.
                    logicalId.setPageIndex(userId)
                }
                
                if (remoteTaskId) {
                    logicalId.setRefreshing(false)
                } else {
                    logicalId.setLoadingMore(false)
                }
                logicalId.getTaskListLiveData().postValue(dynamicState)
                logicalId.is_list_success.postValue(true)
            }
        }
    }
}

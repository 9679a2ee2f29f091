/*
 * Fetches one page of the conversation list through the repository; loadHistory calls it on
 * Dispatchers.IO.
 */
package ralmevex

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationListResponse

internal suspend fun AIVideoViewModel.fetchConversationPage(page: Int): ApiResult<AIVideoConversationListResponse> {
    return repository.getConversationList(page)
}

// Kind 1 (text-to-speech history, TextSpeechHistoryViewModel) of app.history.HistoryListCallback,
// from onError and onSuccess, moved here verbatim. No file of the app constructs this kind (grep
// `HistoryListCallback(`: only 0 (SubtitleSearchViewModel) and 2 (TranslationListViewModel) are).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.history

import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse

// onError, when (kind)
            1 -> {
                // The host must be a TextSpeechHistoryViewModel; the cast throws otherwise.
                val viewModel = host as TextSpeechHistoryViewModel
                val isLoading = if (isRefresh) viewModel.isRefreshing else viewModel.isLoadingMore
                // This view model checks the request id and the matching in-progress flag inline
                // instead of calling isCurrentRequest.
                if (requestId != viewModel.requestId || !isLoading) {
                    return
                }
                // This is also published on failure, as it is in the success branch.
                viewModel.loadingLiveData.setValue(true)
                // Only the flag of this kind of load is cleared, so the next refresh or load-more
                // is accepted again.
                if (isRefresh) {
                    viewModel.isRefreshing = false
                } else {
                    viewModel.isLoadingMore = false
                }
                viewModel.stateLiveData.setValue(true)
                return
            }

// onSuccess, when (kind)
            1 -> {
                val data = response as TextSpeechHistoryListResponse
                val viewModel = host as TextSpeechHistoryViewModel
                val isLoading = if (isRefresh) viewModel.isRefreshing else viewModel.isLoadingMore
                if (requestId != viewModel.requestId || !isLoading) {
                    return
                }
                val cached = viewModel.historyItems
                if (isRefresh) {
                    // A refresh starts from an empty cache, so rows removed on the server
                    // disappear.
                    cached.clear()
                }
                // A null item list counts as an empty page.
                val items = data.items ?: emptyList()
                // Replace entries with the same task id, append the rest
                items.forEach { item ->
                    val taskId = item.task_id
                    // Linear search per item, so merging a page costs cached size times page size.
                    val idx = cached.indexOfFirst { it.task_id == taskId }
                    // Entries with an empty task id are always appended, since they cannot be
                    // matched; a duplicate id replaces the cached entry in place.
                    if (taskId.length > 0 && idx >= 0) {
                        cached[idx] = item
                    } else {
                        cached.add(item)
                    }
                }
                viewModel.loadingLiveData.setValue(true)
                if (!isRefresh) {
                    // The page number only advances on load-more; a refresh leaves currentPage
                    // unchanged.
                    viewModel.currentPage = page
                }
                // Null items count as 0 received, which ends paging.
                val received = data.items?.size ?: 0
                // The end is reached when the cache holds total_count items or a page comes back
                // empty, e.g. 40 cached of total 40, or 0 received even if the total says 55.
                val isEnd = cached.size >= data.total_count || received == 0
                // The flag is cleared only after the merge, so a second answer arriving meanwhile
                // is still rejected.
                if (isRefresh) {
                    viewModel.isRefreshing = false
                } else {
                    viewModel.isLoadingMore = false
                }
                // A copy is published, so later merges do not change a list an observer already
                // holds; setValue needs the main thread.
                viewModel.historyLiveData.setValue(
                    SearchViewModel(ArrayList(cached), data.total_count, isRefresh, isEnd)
                )
                return
            }

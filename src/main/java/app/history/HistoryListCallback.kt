/*
 * Routes a list request's result to one of two view models chosen by kind. Kind 0 feeds a
 * SubtitleSearchViewModel, kind 1 returns at once, and every other kind feeds a
 * TranslationListViewModel. Before touching state, each path except the kind-0 success path asks
 * the view model whether requestId is still its current refresh or load-more request, so answers
 * from superseded requests are dropped. Errors clear the matching in-flight flag and post true to
 * the loading and state LiveData. Successes hand the typed response to a coroutine launched in the
 * view model's scope.
 */
package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp
import com.melvovan.reccloud.http.data.quavenia.VTListResp
import kotlinx.coroutines.launch

class HistoryListCallback(
    private val host: ViewModel,
    private val requestId: Int,
    private val isRefresh: Boolean,
    private val page: Int,
    private val kind: Int,
) : callback.ResultCallback {

    override fun onError(status: Int, code: Int, message: String) {
        when (kind) {
            0 -> {
                val viewModel = host as SubtitleSearchViewModel
                if (!viewModel.isCurrentRequest(requestId, isRefresh)) {
                    return
                }
                viewModel.loadingLiveData.setValue(true)
                if (isRefresh) {
                    // Only the flag for this callback's request type is cleared, because a request
                    // of the other type may still be running.
                    viewModel.isRefreshing = false
                } else {
                    viewModel.isLoadingMore = false
                }
                viewModel.stateLiveData.setValue(true)
                return
            }

            1 -> {
                // Not constructed by any app file; body kept in HistoryListCallbackUnusedKinds.kt.
                return
            }

            else -> {
                val viewModel = host as TranslationListViewModel
                if (!viewModel.isCurrentRequest(requestId, isRefresh)) {
                    return
                }
                if (isRefresh) {
                    viewModel.isRefreshing = false
                } else {
                    viewModel.isLoadingMore = false
                }
                viewModel.loadingState.setValue(true)
                viewModel.is_success.setValue(true)
                return
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                // The casts rely on the request having been built with the response type that
                // matches kind; a mismatch throws ClassCastException.
                val data = response as SubtitleHistoryListResp
                val viewModel = host as SubtitleSearchViewModel
                viewModel.viewModelScope.launch {
                    SubtitleHistoryLoadCoroutine(viewModel, requestId, isRefresh, page, data).load()
                }
                return
            }

            1 -> {
                // Not constructed by any app file; body kept in HistoryListCallbackUnusedKinds.kt.
                return
            }

            else -> {
                val data = response as VTListResp
                val viewModel = host as TranslationListViewModel
                if (!viewModel.isCurrentRequest(requestId, isRefresh)) {
                    return
                }
                viewModel.viewModelScope.launch {
                    VideoTranslationListCoroutine(viewModel, requestId, isRefresh, page, data).run()
                }
                return
            }
        }
    }
}

/*
 * Folds one fetched page into the view model's current historyList and publishes the result as a
 * new list. Each returned item replaces the existing entry with the same taskId. Once an item
 * leaves state 0 or 4, its id is dropped from selectedIds. If an item moves from state 0 or 4 to 1
 * or a negative state, its detail is fetched and the success and failure results are routed to
 * EventDispatchObserver branches. Setting the value directly means merge must run on the main
 * thread.
 */
package youtube.summary

import androidx.lifecycle.MutableLiveData
import app.api.YoutubeApi
import com.pelnemex.onekeyjni.onekeysdk.EventDispatchObserver
import com.melvovan.reccloud.http.data.youtube.YoutubePageResp
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.zhy.http.okhttp.model.State

class YoutubeHistoryMerger(
    private val viewModel: YoutubeHistoryViewModel,
    private val resp: YoutubePageResp,
) {

    fun merge() {
        val currentList = viewModel.historyList.value
            ?: arrayListOf()

        // The current list is copied, so observers receive a new list object rather than a mutated
        // old one.
        val finalList = arrayListOf<YoutubeSummaryInfo>().apply {
            addAll(currentList)
        }

        resp.items?.forEach { newItem ->

            val oldItem = finalList.find { it.taskId == newItem.taskId }

            // 0 / 4: the task was still processing
            val wasTerminal =
                oldItem?.state == 4 ||
                        oldItem?.state == 0

            // 1: finished, < 0: failed
            val isNowProcessing = newItem.state == 1 || newItem.state < 0

            val isTerminal =
                newItem.state == 4 ||
                        newItem.state == 0

            if (!isTerminal) {
                viewModel.selectedIds.remove(newItem.taskId)
                if (wasTerminal && isNowProcessing) {
                    // Each fetch gets its own LiveData pair with observeForever observers, so
                    // results are delivered without any lifecycle owner.
                    val busSuccess = MutableLiveData<Any?>()
                    val busFail = MutableLiveData<State>()

                    busSuccess.observeForever(
                        EventDispatchObserver(
                            EventDispatchObserver.BRANCH_YOUTUBE_DETAIL
                        )
                    )
                    busFail.observeForever(
                        EventDispatchObserver(
                            EventDispatchObserver.BRANCH_YOUTUBE_ERROR
                        )
                    )

                    YoutubeApi.fetchDetail(newItem.taskId, busSuccess, busFail)
                }
            }

            // 关键：把 newItem 写回 finalList
            val index = finalList.indexOfFirst { it.taskId == newItem.taskId }
            // Items that are not already in the list (index -1) are skipped, so a poll can update
            // rows but never add them.
            if (index != -1) {
                finalList[index] = newItem
            }
        }

        // 更新 UI
        viewModel.historyList.value = finalList
    }

}

package app.history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TextSpeechApi
import callback.ResultCallback
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListRep
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse
import com.zhy.http.okhttp.model.State

/**
 * Paged text-to-speech history. [itemsLiveData] always holds the whole loaded list; pages are
 * counted in rows of [PAGE_SIZE].
 */
class TextSpeechHistoryViewModel : ViewModel() {
    val historyLiveData = MutableLiveData<TextSpeechHistoryListResponse?>()
    val itemsLiveData = MutableLiveData<List<ItemSTMul>>()
    val loadStateLiveData = MutableLiveData<State>()
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_success = MutableLiveData<Boolean>()
    /** Synthesised audio time; the history list carries no such total, so it stays unset here. */
    val audio_time = MutableLiveData<AudioTime>()

    var isLoading = false
        private set
    var noMoreData = false
        private set
    /** Last loaded page, in pages of [PAGE_SIZE] rows. */
    var page = 0
        private set
    /** Rows requested by the last refresh. */
    var pageSize = PAGE_SIZE
        private set

    private val items = ArrayList<ItemSTMul>()
    private var generation = 0

    /** Reloads from the first row, asking for [size] rows so a reload keeps what was shown. */
    fun refresh(owner: LifecycleOwner, search: String, size: Int) {
        loadHistory(owner, search, 1, size, true, size)
    }

    /**
     * Loads [perPage] rows of [page]; a refresh replaces the list, otherwise the rows are appended.
     * [pageSize] is the row count a refresh asked for, which fixes where the next page starts.
     */
    fun loadHistory(owner: LifecycleOwner, search: String, page: Int, perPage: Int, refresh: Boolean, pageSize: Int) {
        // Each load takes a new generation. A reply from an older load, or from before resetState,
        // is dropped, so only the latest request changes state.
        val request = ++generation
        isLoading = true
        loadStateLiveData.value = State.loading()
        val rep = TextSpeechHistoryListRep(page, perPage, mutableListOf(), search)
        TextSpeechApi.getSpeechHistory(rep, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                if (request != generation) return
                val response = data as TextSpeechHistoryListResponse
                isLoading = false
                if (refresh) {
                    items.clear()
                    this@TextSpeechHistoryViewModel.pageSize = pageSize
                    // After a refresh, page counts the pages the refresh covered, rounded up. For
                    // example, 25 rows with PAGE_SIZE 10 give page 3.
                    this@TextSpeechHistoryViewModel.page = (perPage + PAGE_SIZE - 1) / PAGE_SIZE
                } else {
                    this@TextSpeechHistoryViewModel.page = page
                }
                // A row whose task_id is already listed, or repeats within the response, is
                // skipped because known.add returns false for a seen id.
                val known = items.mapTo(HashSet()) { it.task_id }
                response.items.filterTo(items) { known.add(it.task_id) }
                // A short reply ends paging, as does a list that already holds total_count rows.
                // For example, asking for 10 and getting 7 sets noMoreData.
                noMoreData = response.items.size < perPage || items.size >= response.total_count
                historyLiveData.value = response
                // A copy is posted, so observers never see later changes to items.
                itemsLiveData.value = ArrayList(items)
                loadStateLiveData.value = State.success()
                is_success.value = true
            }

            override fun onFailure(status: Int, code: Int, message: String?) {
                if (request != generation) return
                // A failure keeps the loaded list and page; only the state reports the error.
                isLoading = false
                loadStateLiveData.value = State.error(code, status, message)
            }
        }, owner)
    }

    /** Forgets the loaded list and search results. */
    fun resetState() {
        // Bumping the generation makes any load still in flight drop its reply.
        generation++
        items.clear()
        page = 0
        pageSize = PAGE_SIZE
        isLoading = false
        noMoreData = false
        historyLiveData.value = null
        itemsLiveData.value = emptyList()
    }

    data class AudioTime(val time: Int)

    companion object {
        const val PAGE_SIZE = 10
    }
}

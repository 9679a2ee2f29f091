package app.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Paged history of subtitle-remover tasks. Each refresh or load-more gets a request id; answers of
 * older requests are dropped by [isCurrentRequest].
 */
class HistoryViewModel : ViewModel() {
    private var searchText = ""
    private var pageIndex = 1
    private var requestId = 0
    private var refreshing = false
    private var loadingMore = false
    private var job: Job? = null
    private val items = ArrayList<SubtitleRemoverTaskListItem>()

    private val isLoading = MutableLiveData<Boolean>()
    private val resultState = MutableLiveData<Any?>()
    private val taskListLiveData = MutableLiveData<SubtitleRemoveHistoryListState>()

    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_list_success = MutableLiveData<Boolean>()
    /** Subtitle-removal time used; the list carries no such total, so it stays unset here. */
    val ai_total_info = MutableLiveData<AiTotalInfo>()

    data class AiTotalInfo(val effective_duration: Int)

    /** Whether the last loaded list had any task. */
    val hasData = MutableLiveData<Boolean>()

    val taskList: MutableLiveData<SubtitleRemoveHistoryListState> get() = taskListLiveData

    fun getSearchText(): String = searchText

    fun setSearchText(text: String) {
        searchText = text
    }

    fun getIsLoading(): MutableLiveData<Boolean> = isLoading

    /** Failures of list requests. */
    fun getMutableResultState(): MutableLiveData<Any?> = resultState

    fun getTaskListLiveData(): MutableLiveData<SubtitleRemoveHistoryListState> = taskListLiveData

    fun isRefreshing(): Boolean = refreshing

    fun isLoadingMore(): Boolean = loadingMore

    fun setRefreshing(value: Boolean) {
        refreshing = value
    }

    fun setLoadingMore(value: Boolean) {
        loadingMore = value
    }

    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    fun isCurrentRequest(id: Int, refresh: Boolean): Boolean =
        id == requestId && (if (refresh) refreshing else loadingMore)

    /**
     * Folds one loaded page into the list: a refresh replaces it, a load-more appends. The last page
     * is reached when the page is shorter than [PAGE_SIZE] or the total is reached.
     */
    fun loadTaskPage(data: SubtitleRemoverTaskListResponse, refresh: Boolean): SubtitleRemoveHistoryListState {
        synchronized(items) {
            if (refresh) items.clear()
            val known = items.mapTo(HashSet()) { it.taskId }
            data.items.filterTo(items) { known.add(it.taskId) }
            val total = data.totalCount ?: items.size
            val end = data.items.size < PAGE_SIZE || items.size >= total
            hasData.postValue(items.isNotEmpty())
            return SubtitleRemoveHistoryListState(ArrayList(items), total, refresh, end)
        }
    }

    /** Reloads the first page; [force] also restarts a refresh already running. */
    @JvmOverloads
    fun refresh(force: Boolean = true) {
        if (refreshing && !force) return
        job?.cancel()
        refreshing = true
        loadingMore = false
        val id = ++requestId
        job = viewModelScope.launch(Dispatchers.IO) { loadTaskListCoroutine(1, PAGE_SIZE, this@HistoryViewModel, id, true) }
    }

    fun loadMore() {
        if (refreshing || loadingMore) return
        loadingMore = true
        val id = ++requestId
        job = viewModelScope.launch(Dispatchers.IO) { loadTaskListCoroutine(pageIndex + 1, PAGE_SIZE, this@HistoryViewModel, id, false) }
    }

    fun search(text: String) {
        searchText = text
        refresh(true)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

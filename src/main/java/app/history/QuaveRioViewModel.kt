package app.history

import app.analytics.EventTracker
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import app.common.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.request.RecDownloadManager as SpaceTaskStore
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import com.zhy.http.okhttp.model.State
import com.melvovan.reccloud.http.data.ApiResult

class QuaveRioViewModel : ViewModel() {
    val tag = "QuaveRioHistoryViewModel"

    val taskList = MutableLiveData<List<Any>>(ArrayList())
    val loading = MutableLiveData(false)
    val totalCount = MutableLiveData(0)
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_success = MutableLiveData<Boolean>()
    /** Replica video time; the list carries no such total, so it stays unset here. */
    val duration = MutableLiveData<Int>()
    var pageIndex = 1
    var pageSize = 10
    var requestSeq = 0
    var moreRequested = false
    var refreshRequested = false
    var flag = false

    // === 分页 ===
    fun loadTasks(reset: Boolean = true, force: Boolean = false) {
        // Without a login and an api_token, nothing is requested and no flags change.
        if (!LoginManager.isLoggedIn()) {
            return
        }
        val userInfo: UserInfo? = LoginManager.userInfo.value
        if (userInfo?.api_token == null) {
            return
        }
        val isFirstPage = reset || pageIndex == 1
        if (!force) {
            // A first-page load is refused while another first-page load is running, and a
            // next-page load while a next-page load is running; force skips this.
            val guard = if (isFirstPage) moreRequested else refreshRequested
            if (guard) return
        }
        if (reset) {
            pageIndex = 1
            val currentSize = taskList.value?.size ?: 0
            // A refresh reloads everything already shown. With 25 items and pageSize 10 it asks
            // for 25; with fewer items than pageSize it falls back to 10.
            pageSize = if (currentSize < pageSize) 10 else currentSize
            pendingIds.clear()
        }
        val requestPageIndex = pageIndex
        val requestPageSize = pageSize
        // Each first-page load, or the very first load, starts a new sequence and clears both
        // in-flight flags.
        if (isFirstPage || requestSeq == 0) {
            requestSeq += 1
            moreRequested = false
            refreshRequested = false
        }
        val currentSeq = requestSeq
        if (isFirstPage) moreRequested = true else refreshRequested = true
        // The copy is taken here, before the switch to IO, so the loader gets a fixed list.
        val monitorList = SpaceTaskStore.spaceTasks.toList()
            .filter { it.module == "textVideo" }
        // A blank keyword is sent as null.
        val currentKeyword = searchKeyword.trim().ifEmpty { null }
        viewModelScope.launch(Dispatchers.IO) {
            loadReplicaHistoryPage(
                requestPageIndex,
                requestPageSize,
                currentKeyword,
                this@QuaveRioViewModel,
                currentSeq,
                isFirstPage,
                monitorList
            )
        }
    }

    val detailLive = MutableLiveData<Any?>()
    val hasMoreLive = MutableLiveData(false)

    val handler = Handler(Looper.getMainLooper())
    val pendingIds = linkedSetOf<Int>()
    val cachedIds = linkedSetOf<Int>()
    @Volatile
    var cleared = false

    var searchKeyword = ""
    /** The search keyword under the name the history screen uses. */
    var keyword: String
        get() = searchKeyword
        set(value) { searchKeyword = value }
    val searchResultData = MutableLiveData<Any?>()
    val searchResultLive: LiveData<Any?> = searchResultData
    val stateViewData = MutableLiveData<Any>()
    val stateView: LiveData<Any> = stateViewData
    val sortViewData = MutableLiveData<Any>()
    val sortView: LiveData<Any> = sortViewData
    fun trackVideoRecreation(response: QuaveRioTaskDetailResponse) {
        if (response.taskId.isBlank()) return

        // State 1 counts as success; any other value is logged as a failure with a reason and
        // message.
        val isSuccess = response.state == 1

        val params = LinkedHashMap<String, String>()
        params["isSuccess"] = if (isSuccess) "1" else "0"
        params["task_id"] = response.taskId

        if (!isSuccess) {
            val errorMessage = response.errorMessage?.takeIf { it.isNotBlank() }
                ?: response.status?.takeIf { it.isNotBlank() }
                ?: "Video recreation failed"

            val reason = response.errorMessage?.takeIf { it.isNotBlank() }
                ?: errorMessage // 如果 errorMessage 为空，reason 取 status 或默认

            params["reason"] = reason

            val language = Locale.getDefault().language
            val locale = Locale.getDefault()
            // Language and country are lowercased, for example en_us for English in the United
            // States.
            params["country"] = "${language.lowercase(locale)}_${locale.country}".lowercase(Locale.getDefault())
            params["message"] = errorMessage
            params["status"] = response.state.toString()
        }

        EventTracker.logEvent("Expose_VideoRecreation", params)
    }

    /** 清理定时器（例如在页面退出时调用） */
    override fun onCleared() {
        refreshJob?.cancel()
        refreshJob = null
        // Drops every queued callback, so none runs after the ViewModel is gone.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    var refreshJob: Timer? = null

    /** Ids of replica tasks still being generated; the 5 s poll (DispatchTask kind 8) syncs them. */
    val selectedIds = linkedSetOf<String>()

    /** True while a progress sync runs; QuaveRioSyncCoroutine clears it when the sync ends. */
    @Volatile
    var syncing = false

    /** The poll's name for [syncing]: set before a sync starts so ticks do not overlap. */
    var hasSynced: Boolean
        get() = syncing
        set(value) { syncing = value }

    /** Fetches the progress of [taskIds] and applies it to the list. */
    suspend fun syncTasks(taskIds: List<String>) = QuaveRioSyncCoroutine(this, taskIds).sync()

    // The names the history screen, its observers and loaders use for the streams above.
    @Suppress("UNCHECKED_CAST")
    val listLive: MutableLiveData<List<QuaveRioTaskDetailResponse>>
        get() = taskList as MutableLiveData<List<QuaveRioTaskDetailResponse>>
    val historyList get() = listLive
    val detailsLive get() = listLive
    val itemsLive get() = listLive
    val itemsLiveData get() = taskList
    val loadingLive get() = loading
    val totalLive get() = totalCount
    val hasLoaded get() = is_success
    val loaded get() = is_success

    /** Load state of the last page: success while more can load, noData at the end, or error. */
    val refreshState = MutableLiveData<State>()
    val loadState get() = refreshState
    /** One-off messages (a string or a string resource id) shown as a toast. */
    val messageData = MutableLiveData<Any>()
    /** Result of a batch delete; reset to [BlankTaskAdapter.INSTANCE] once handled. */
    val deleteState = MutableLiveData<DeleteResult>(BlankTaskAdapter.INSTANCE)
    /** Result of a retry or rename of one task; reset to [IdleState] once handled. */
    val updateState = MutableLiveData<UpdateState>(IdleState)

    /** True while a first page is in flight. */
    var isRefreshing: Boolean
        get() = moreRequested
        set(value) { moreRequested = value }
    /** True while a next page is in flight. */
    var isLoadingMore: Boolean
        get() = refreshRequested
        set(value) { refreshRequested = value }
    val isLoading: Boolean get() = isLoadingMore
    val latestRequest: Int get() = requestSeq
    var page: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    var currentPage: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    var hasMore: Boolean
        get() = hasMoreLive.value == true
        set(value) { hasMoreLive.value = value }
    val hasNext: Boolean get() = hasMore
    /** Ids of rows still generating (state 0 or 4); the progress poll syncs them. */
    val pendingTaskIds get() = selectedIds

    /** Lists the tasks whose title holds [text]; a blank text lists them all. */
    fun search(text: String) {
        searchKeyword = text
        loadTasks(reset = true, force = true)
    }

    /** Reloads the first page for the current keyword ([mode] names the caller). */
    fun reloadWithMode(mode: Int) = loadTasks(reset = true, force = true)

    /** Empties the list and the polled ids, e.g. while a new search starts. */
    fun clearAll() {
        selectedIds.clear()
        pendingIds.clear()
        taskList.postValue(ArrayList())
    }

    /** Deletes the tasks [ids] ([type] 1 also deletes their cloud files); the result goes to [deleteState]. */
    fun deleteTasks(ids: List<String>, type: Int) {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) { loadSubtitleRemoverBatch(ids, type, this@QuaveRioViewModel) }
    }

    /** A delete failed: loading ends and the failure is shown. */
    fun applyFailureState(failure: ApiResult.Failure) {
        loading.value = false
        deleteState.value = FailedState(failure)
    }

    /** Every chunk of a delete succeeded: loading ends and the list reloads. */
    fun applyListState(ids: List<String>) {
        loading.value = false
        selectedIds.removeAll(ids.toSet())
        deleteState.value = TaskIdsSuccess(ids)
    }

    /** Loads the page in [pageIndex], already advanced by the caller ([kind] names the caller). */
    fun loadPage(kind: Int) = loadTasks(reset = false)

    /** Final items from a progress sync, kept until [applyCompletionToList] puts them in the list. */
    val finishedItems = LinkedHashMap<String, QuaveRioTaskDetailResponse>()

    /** A task reached a final state (1 done, -1 failed): it is logged and no longer polled. */
    fun onTaskFinished(item: QuaveRioTaskDetailResponse) {
        finishedItems[item.taskId] = item
        selectedIds.remove(item.taskId)
        trackVideoRecreation(item)
    }

    /** Replaces the row of [taskId] with its final item from [onTaskFinished]. */
    fun applyCompletionToList(taskId: String) {
        val item = finishedItems.remove(taskId) ?: return
        val items = ArrayList(listLive.value ?: emptyList())
        val index = items.indexOfFirst { it.taskId == taskId }
        if (index < 0) return
        items[index] = item.copy().also {
            it.downloadProgress = items[index].downloadProgress
            it.downloadStatus = items[index].downloadStatus
        }
        listLive.value = items
    }
}

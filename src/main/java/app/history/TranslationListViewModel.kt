/*
 * Holds the paged translation history list and merges server pages with local files.
 * loadTranslations marks a refresh or load-more as in progress and sends the request with a
 * HistoryListCallback; isCurrentRequest checks a reply against lastRequestId and those flags, and
 * mergeResponse folds the page into the items cache and returns a VTHistoryListState snapshot. The
 * cache persists between pages and is reset only by a refresh, so a refresh must come before later
 * pages.
 */
package app.history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.QuaveNiaApi
import app.common.LoginManager
import app.request.RecDownloadManager
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.quavenia.VTListReq
import com.melvovan.reccloud.http.data.quavenia.VTListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationListViewModel : ViewModel() {
    /**
     * Compared with a reply's tag in isCurrentRequest; requestId reads and writes this same field.
     */
    var lastRequestId = 0
    var isRefreshing = false   // 是否正在刷新
    var isLoadingMore = false  // 是否正在加载更多

    // 加载状态
    val loadingState = MutableLiveData<Boolean>(false)

    // 合并后的列表
    private val _translationList = MutableLiveData<List<VTItem>>()
    val translationListData = _translationList
    // 总数
    private val _totalCount = MutableLiveData<Int>()
    val totalCountData = _totalCount
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_success = MutableLiveData<Boolean>()
    /** Realtime and translation time used; the list carries no such totals, so it stays unset here. */
    val trans_time_effective = MutableLiveData<TransTimeEffective>()

    data class TransTimeEffective(val realtime_time: Int, val translation_time: Int)

    // 本地文件与云端数据合并后的列表缓存
    private val items = ArrayList<VTItem>()

    // 当前页码
    var page = 1

    /** Page number under the name the history fragment uses. */
    var pageIndex: Int
        get() = page
        set(value) { page = value }

    /** Id of the newest request; replies tagged with another id are dropped. */
    var requestId: Int
        get() = lastRequestId
        set(value) { lastRequestId = value }

    /** The load-more flag; a refresh clears it so a pending page reply is dropped. */
    var isLoading: Boolean
        get() = isLoadingMore
        set(value) { isLoadingMore = value }

    /** True once the merged list holds every row the server reported. */
    var isLastPage = false

    /**
     * Both the tag and the flag must match: a refresh reply arriving after isRefreshing was
     * cleared is rejected even if its tag is current.
     */
    fun isCurrentRequest(pageIndexTag: Int, isRefresh: Boolean): Boolean {
        val isLoading = if (isRefresh) isRefreshing else isLoadingMore
        return pageIndexTag == lastRequestId && isLoading
    }


    fun loadTranslations(
        owner: LifecycleOwner,
        search: String,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean,
        pageIndex: Int
    ) {
        // Without a login or an api token it returns before setting any flag, so no loading state
        // is left set.
        if (!LoginManager.isLoggedIn() || LoginManager.userInfoLiveData.value?.api_token == null) {
            return
        }

        // 标记当前是刷新还是加载更多
        if (isRefresh) {
            isRefreshing = true
        } else {
            isLoadingMore = true
        }

        val req = VTListReq(
            page = page,
            perPage = pageSize,
            search = search
        )

        // The callback gets the pageIndex tag for the stale-reply check, kept apart from the page
        // number sent in the request.
        val callback = HistoryListCallback(this, pageIndex, isRefresh, page, 2)

        QuaveNiaApi.getTranslations(owner, req, callback)
    }

    /**
     * 将云端的分页数据与本地文件数据进行合并，
     * 解析为 [VTHistoryListState]。
     */
    suspend fun mergeResponse(data: VTListResp, isRefresh: Boolean): VTHistoryListState {
        var overLocalSize = 0
        if (isRefresh) {
            items.clear()
            // The local list is loaded on the IO dispatcher while this coroutine suspends; only a
            // refresh reloads local files, so later pages keep the ones already cached.
            val localOverList = withContext(Dispatchers.IO, UserHistoryLoader(2))
            for (bean in localOverList) {
                // Inserting each at index 0 reverses the loader's order: entries L1, L2, L3 end up
                // as L3, L2, L1, ahead of any server rows.
                items.add(
                    0,
                    VTItem(
                        status = 0,
                        task_id = bean.id.toString(),
                        title = bean.title,
                        subtitle_changed = 0,
                        subtitle_type = 0,
                        source_lang = "",
                        target_lang = "",
                        step = 0,
                        state = when (bean.uploadStatus) {
                            -2, -1 -> -10
                            1 -> 10
                            2, 12 -> 20
                            else -> 0
                        },
                        progress = 0,
                        duration = (bean.duration / 1000),
                        cover_url = null,
                        uniqid = bean.filePath,
                        size = bean.fileSize,
                        type = bean.fileType,
                        created_at = bean.updatedAt.toInt(),
                        speaker_identification = bean.multiSpeaker,
                        resource_type = 0,
                        isLocalFile = true,
                        localFileBean = bean
                    )
                )
            }
        }
        // A copy of the manager's task list is walked, so changes made to that list during this
        // pass do not affect it.
        val downloadingList = ArrayList(RecDownloadManager.vtTasks)
        data.items?.forEach { item ->
            downloadingList.forEach { task ->
                if (item.task_id == task.taskId) {
                    // A finished task gives 1, a paused one -1 and any other 0; when several tasks
                    // share a task_id, the last one in the list wins.
                    item.downloadStatus =
                        if (task.finished) 1 else if (task.paused) -1 else 0
                    item.downloadProgress = task.progress
                }
            }
        }
        data.items?.forEach { it ->
            val newId = it.task_id
            val idx = items.indexOfFirst { old -> old.task_id == newId }

            // A server row replaces a cached row with the same non-empty task_id, so a row
            // returned on two pages is listed once; others are appended after the local files.
            if (newId.isNotEmpty() && idx >= 0) {
                items[idx] = it
            } else {
                items.add(it)
            }
        }

        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.isLocalFile) {
                    overLocalSize++
                }
            }
        }

        // Local files are left out of the count: with 13 cached rows of which 3 are local and
        // total_count 10, 10 >= 10 makes hasMore true.
        val hasMore = (items.size - overLocalSize) >= data.total_count

        // Java constructor: items, remote total, local count, first page, load-more end.
        return VTHistoryListState(ArrayList(items), data.total_count, overLocalSize, isRefresh, hasMore)
    }
}

/*
 * Keeps paging state and LiveData for a searchable subtitle history list. search() marks a refresh
 * or load-more as pending and sends the query to SubtitlesApi with a HistoryListCallback carrying
 * the request code and page. isCurrentRequest reports whether a reply's code is still the latest
 * and its kind of fetch is still pending. buildHistoryPage turns a server page into a
 * PreparedSubtitlesHistoryPage. On refresh, it adds local files that have no task id and skips
 * those the server already lists. It also copies download state from RecDownloadManager's subtitle
 * tasks onto the remote items.
 */
package app.history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SubtitlesApi
import app.common.LoginManager
import app.request.RecDownloadManager
import com.melvovan.reccloud.bean.AISubtitleTask
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class SubtitleSearchViewModel : ViewModel() {
    /**
     * Incremented by each fresh search, so a reply tagged with an older code fails
     * isCurrentRequest.
     */
    var requestId: Int = 0
    var isRefreshing: Boolean = false
    var isLoadingMore: Boolean = false

    val resultLiveData = MutableLiveData<SubtitlesHistoryListState>()
    /**
     * resultData is the same object as resultLiveData, and stateData at the next alias is the same
     * as stateLiveData.
     */
    val resultData = resultLiveData
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_success = MutableLiveData<Boolean>()
    /** Effective and invalid subtitle time; the list carries no such totals, so it stays unset here. */
    val time_effective = MutableLiveData<TimeEffective>()

    data class TimeEffective(val effective_time: Int, val invalid_time: Int)

    val loadingLiveData = MutableLiveData(false)

    /** Set to true when a page request fails, so the list can stop its refresh indicator. */
    val stateLiveData = MutableLiveData<Boolean>()
    val stateData = stateLiveData

    val cachedItems = ArrayList<SubtitleHistory>()
    /**
     * Set to 1 by a fresh search. The six-argument search does not assign it, because its page
     * parameter shadows this field.
     */
    var page: Int = 1

    /**
     * For example, with requestId 3 and only isRefreshing set, (3, true) gives true, (2, true)
     * gives false and (3, false) gives false.
     */
    fun isCurrentRequest(requestCode: Int, isRefresh: Boolean): Boolean {
        val isFetching = if (isRefresh) isRefreshing else isLoadingMore
        return requestCode == requestId && isFetching
    }

    // On refresh, local files without a task are listed as well; running downloads update the remote items.
    suspend fun buildHistoryPage(
        listResp: SubtitleHistoryListResp,
        refresh: Boolean
    ): PreparedSubtitlesHistoryPage {
        // Null items are treated as an empty page.
        val remoteItems = (listResp.items ?: emptyList()).toMutableList()
        var localItems: List<SubtitleHistory> = emptyList()

        // Local files are gathered only with a refreshed first page, not on each load-more.
        if (refresh) {
            val localFiles: List<LocalFileBean> =
                withContext(Dispatchers.IO, UserHistoryLoader(2))
            val newLocalItems = ArrayList<SubtitleHistory>()
            localItems = newLocalItems
            localFiles.forEach { localFile ->
                val localTask: AISubtitleTask? =
                    withContext(Dispatchers.IO, LocalFileTask(localFile))
                // Files with no task, or whose task already has an id, are not listed as local
                // entries.
                if (localTask != null && localTask.taskId.isEmpty()) {
                    var canAdd = true
                    remoteItems.forEach { serverItem ->
                        if (serverItem.uniqid == localFile.aliUniqidTemp) {
                            @Suppress("UNCHECKED_CAST")
                            withContext(
                                Dispatchers.IO,
                                DeleteLocalFileCoroutine(localFile, null) as suspend CoroutineScope.() -> Any?
                            )
                            canAdd = false
                        }
                    }
                    if (canAdd) {
                        // Cover and url both take the file path. ext is the text after the last
                        // dot, or empty without a dot: "/a/b.mp4" gives "mp4". created_at is id
                        // divided by 1000 (id 5000 gives 5). A negative uploadStatus maps to
                        // status -1, and anything else maps to 1.
                        newLocalItems.add(
                            SubtitleHistory(
                                uniqid = localFile.aliUniqidTemp ?: "",
                                title = localFile.title,
                                cover = localFile.filePath,
                                url = localFile.filePath,
                                duration = localFile.duration,
                                size = localFile.fileSize,
                                ext = localFile.filePath.substringAfterLast('.', ""),
                                created_at = localFile.id / 1000,
                                task_id = localTask.taskId,
                                type = localFile.fileType,
                                isLocalFile = true,
                                localFileBean = localFile,
                                status = if (localFile.uploadStatus < 0) -1 else 1
                            )
                        )
                    }
                }
            }
        }

        // Only tasks with module "subtitle" are matched, by fileBean.uniqid. Running maps to 1,
        // finished to -1 and anything else to 0. If several tasks match one item, the last one
        // wins.
        val activeSubtitleTasks =
            RecDownloadManager.spaceTasks.toMutableList().filter { it.module == "subtitle" }
        remoteItems.forEach { vtItem ->
            activeSubtitleTasks.forEach { task ->
                if (vtItem.uniqid == task.fileBean.uniqid) {
                    vtItem.downloadStatus = when {
                        task.running -> 1
                        task.finished -> -1
                        else -> 0
                    }
                    vtItem.downloadProgress = task.status
                }
            }
        }

        // remoteTotalCount is the server's total, so local rows are not included in it.
        return PreparedSubtitlesHistoryPage(
            remoteItems = remoteItems,
            remoteTotalCount = listResp.total,
            localItems = localItems
        )
    }

    /**
     * A fresh search from the first page: [keyword] with [pageSize] rows, under a new request id so
     * replies to earlier requests are dropped.
     */
    fun search(owner: LifecycleOwner, keyword: String, pageSize: Int) {
        page = 1
        search(owner, keyword, 1, pageSize, true, ++requestId)
    }

    fun search(
        owner: LifecycleOwner,
        body: String,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean,
        requestCode: Int
    ) {
        // Without a login or an api_token nothing is sent and neither flag is set, so nothing is
        // left pending.
        if (!LoginManager.isLoggedIn() || LoginManager.userInfoLiveData.value?.api_token == null) return

        // The flag set here is the one isCurrentRequest checks for this kind of fetch, and the
        // same isRefresh value travels in the callback.
        if (isRefresh) {
            this.isRefreshing = true
        } else {
            this.isLoadingMore = true
        }

        val api = SubtitlesApi
        val callback = HistoryListCallback(this, requestCode, isRefresh, page, 0)
        api.search(owner, body, page, pageSize, callback)
    }
}

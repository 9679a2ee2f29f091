package app.history

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LoginManager
import app.request.RecDownloadManager
import app.request.SpaceDownloadTask
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.zhy.http.okhttp.model.State
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paged history of text-to-video tasks, merged with matching local download tasks.
 */
class TextVideoHistoryViewModel : ViewModel() {
    var timer: Timer? = null
    /**
     * Written by onCleared and read from background work, so it is volatile.
     */
    @Volatile
    var alive: Boolean = false
    var hasMore: Boolean = false
    @JvmField var pageCount: Int = 0
    @JvmField var isLoadingFirstPage: Boolean = false
    @JvmField var isLoadingNextPage: Boolean = false
    val tag = "TextVideoHistoryViewModel"
    val listData = MutableLiveData<List<TVInfo>>()
    val historyData = MutableLiveData<Int>()
    @JvmField val searchData = MutableLiveData<State>()

    private val mainHandler = Handler(Looper.getMainLooper())
    val hasMoreLiveData = MutableLiveData(false)
    /** Set to true once a page has been applied to [listData]. */
    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val resultData = MutableLiveData<ErrorInfo?>()
    @JvmField val errorData = MutableLiveData<Boolean>()
    val resultLiveData = resultData
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    val is_success = MutableLiveData<Boolean>()
    /** Generated video time; the list carries no such total, so it stays unset here. */
    val video_time = MutableLiveData<Int>()

    @JvmField var pageIndex = 1
    var perPage = 10
    var searchText: String = ""
    @JvmField val selectedIds: LinkedHashSet<String> = LinkedHashSet()

    /** Drops the search text, so the next load lists the whole history. */
    fun clearSearch() {
        searchText = ""
    }

    /** Lists the history whose title holds [text]; an empty text lists it all. */
    fun search(text: String) {
        searchText = text
        loadData(true)
    }

    fun loadData(refresh: Boolean) {
        if (LoginManager.isLoggedIn()) {
            val userInfo = LoginManager.getUserInfoLiveData().getValue()
            if (userInfo?.api_token != null) {
                // Page 1 is always treated as a fresh load, even when refresh is false.
                val reset = refresh || this.pageIndex == 1
                // Skips the request when a load of the same kind is already running, so first-page
                // and next-page loads never duplicate themselves.
                if ((!reset || !this.isLoadingFirstPage) && (reset || !this.isLoadingNextPage)) {
                    if (refresh) {
                        this.pageIndex = 1
                        val size = listData.value?.size ?: 0
                        Log.d(tag, "loadData listSize :" + size)
                        // A refresh keeps at least as many rows as are shown now; e.g. 25 visible
                        // items give perPage 25, fewer than 10 give 10.
                        this.perPage = if (size < this.perPage) 10 else size
                        Log.d(tag, "loadData perPage :" + this.perPage)
                        this.selectedIds.clear()
                    }


                    val page = this.pageIndex
                    val perPage = this.perPage
                    var pageCount: Int
                    // pageCount is bumped on every reset, and both in-flight flags are cleared so
                    // the new request supersedes older ones.
                    if (reset || this.pageCount == 0) {
                        pageCount = this.pageCount + 1
                        this.pageCount = pageCount
                        isLoadingFirstPage = false
                        isLoadingNextPage = false
                    } else {
                        pageCount = this.pageCount
                    }

                    if (reset) {
                        this.isLoadingFirstPage = true
                    } else {
                        this.isLoadingNextPage = true
                    }

                    // Only textVideo and longTextVideo downloads belong in this list.
                    val iterable = RecDownloadManager.spaceTasks.filterNotNull()
                    val list = ArrayList<SpaceDownloadTask>()
                    for (element in iterable) {
                        if (element.module == "textVideo" || element.module == "longTextVideo") {
                            list.add(element)
                        }
                    }
                    val viewModelScope = this.viewModelScope
                    // Fetched on the IO dispatcher so the network and database work stays off the
                    // main thread.
                    viewModelScope.launch(Dispatchers.IO) { TvListFetchCoroutine(page, perPage, this@TextVideoHistoryViewModel, pageCount, reset, list).run() }
                }
            }
        }
    }

    /**
     * The 5 s poll (DispatchTask kind 6): asks the progress of the tasks in [selectedIds] and
     * merges the answer into the list on the main thread (TaskListMergeContinuation). A failed
     * request changes nothing; the next tick asks again.
     */
    suspend fun loadData() {
        val response = try {
            app.api.TextVideoApi.queryProgress(ArrayList(selectedIds))
        } catch (e: Exception) {
            return
        }
        withContext(Dispatchers.Main) { TaskListMergeContinuation(this@TextVideoHistoryViewModel, response)(this) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cleared first so background work stops publishing, then the polling timer is cancelled.
        this.alive = false
        val timer = this.timer
        if (timer != null) {
            timer.cancel()
        }
        this.timer = null
    }

}

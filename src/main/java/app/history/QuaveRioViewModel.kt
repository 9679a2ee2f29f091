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
import app.request.SpaceTaskStore
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer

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
            .filter { it.type == "textVideo" }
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
    val searchResultData = MutableLiveData<Any?>()
    val searchResultLive: LiveData<Any?> = searchResultData
    val stateViewData = MutableLiveData<Any>(InitialViewState)
    val stateView: LiveData<Any> = stateViewData
    val sortViewData = MutableLiveData<Any>(InitialSortState)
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
}

/*
 * Holds the activity-scoped state of the summary history screen: the LiveData the fragment
 * observes, the paging and search fields, the task ids sent with each poll, and the poll Timer,
 * which onCleared cancels. Loading, renaming and deleting each launch an IO coroutine in
 * queryHistoryPage, renameSummary or deleteSummaries, and those functions report back through
 * these fields. The companion builds the Expose_YoutubeResult analytics event for a summary result
 * and maps a source to a link-type label.
 */
package youtube.summary

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.common.LoginManager
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer

class YoutubeHistoryViewModel : ViewModel() {
    @JvmField val historyList =
        MutableLiveData<List<YoutubeSummaryInfo>>()
    @JvmField val loadingState = MutableLiveData(false)
    @JvmField val refreshResult = MutableLiveData<Int>()
    @JvmField val errorState = MutableLiveData<Any?>()
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    @JvmField val is_success = MutableLiveData<Boolean>()
    /** Summarised video time; the list carries no such total, so it stays unset here. */
    val video_time = MutableLiveData<Int>()
    private val mainHandler = Handler(Looper.getMainLooper())
    val pendingList = MutableLiveData<Any?>()
    /**
     * This is the same object as pendingList, so a value posted to either reaches observers of
     * both.
     */
    val listData: MutableLiveData<Any?> =
        pendingList

    var pollTimer: Timer? = null
    @JvmField var page: Int = 1
    var pageSize: Int = 10
    var searchText: String = ""
    /**
     * Insertion order is kept when the set is copied into a poll request, and adding the same id
     * twice has no effect.
     */
    @JvmField val selectedIds: LinkedHashSet<String> = LinkedHashSet<String>()
    @JvmField var isLoading: Boolean = false
    val deleteCount = MutableLiveData(-1)
    val deleteStatus = MutableLiveData<Boolean>()
    /**
     * Renames one summary on the server; deleteStatus is posted true first (busy) and false by
     * renameSummary when the request ends, and the list is republished with the new title on
     * success.
     */
    fun rename(info: YoutubeSummaryInfo, title: String) {
        deleteStatus.postValue(true)
        viewModelScope.launch(Dispatchers.IO) { renameSummary(info, title, this@YoutubeHistoryViewModel) }
    }

    fun updateHistory(list: ArrayList<YoutubeSummaryInfo?>) {
        // Copies the list before the coroutine starts, so later caller edits do not change the
        // request. Null entries are dropped before deleteSummaries runs.
        val ids =
            list.toList()
        deleteStatus.postValue(true)
        viewModelScope.launch(Dispatchers.IO) { deleteSummaries(this@YoutubeHistoryViewModel, ids.filterNotNull()) }
    }

    fun loadPage(reset: Boolean) {
        // Does nothing unless a user is logged in and has an api_token.
        if (LoginManager.isLoggedIn()) {
            val userInfo = LoginManager.userInfoState.value
            if (userInfo?.api_token != null) {
                // ---------------- RESET BEHAVIOR ----------------
                if (reset) {
                    page = 1

                    val currentCount = historyList.value?.size ?: 0
                    // The reload covers every row already shown. For example, with 25 rows and
                    // pageSize 10, pageSize becomes 25. A count at or below the current pageSize,
                    // such as 7 rows, sets it to 10.
                    pageSize = if (currentCount <= pageSize) 10 else currentCount

                    selectedIds.clear()
                }


                // ---------------- COROUTINE LOADING ----------------
                viewModelScope.launch(Dispatchers.IO) { queryHistoryPage(reset) }
            }


        }

    }

    public override fun onCleared() {
        super.onCleared()
        pollTimer?.cancel()
    }

    companion object {
        @JvmStatic
        fun reportResult(
            status: Int,
            httpCode: Int,
            message: String?,
            error: String?,
            detail: YoutubeDetail?
        ) {
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            var statusString: String = status.toString()
            // Status 0 is reported as the HTTP code followed by 000; for example, 404 becomes
            // "404000".
            if (status == 0) {
                statusString = "${httpCode}000"
            }
            // isSuccess is always "0" for this event.
            params.put("isSuccess", "0")
            val language = Locale.getDefault().language
            // Language and country are joined and then lowercased; for example, en and US give
            // "en_us".
            val countryCode = language.lowercase(Locale.getDefault()) + "_" + Locale.getDefault().country
            params.put("country", countryCode.lowercase(Locale.getDefault()))
            params.put("task_id", detail?.taskId ?: "")

            val reasonStr: String
            reasonStr = "{status:$status, httpCode:$httpCode, message:$message, taskId:" + (detail?.taskId ?: "") + "}"

            params.put("reason", reasonStr)
            params.put("status", statusString)
            params.put("message", message)
            params.put("error", error)
            params.put("code", httpCode.toString())
            val url = detail?.url ?: ""
            // With a null detail, both originType and url are missing, so the label comes from
            // matching an empty url.
            val type = resolveLinkType(detail?.originType, url)

            params.put("linkType", type)
            Analytics.logEvent("Expose_YoutubeResult", params)
        }

        @JvmStatic
        fun resolveLinkType(
            originType: Int?,
            url: String
        ): String {
            // A known originType takes precedence over the url: 12 maps to "ins", 13 to
            // "facebook", and any other value to "youtube".
            if (originType != null) {
                return when (originType) {
                    12 -> "ins"
                    13 -> "facebook"
                    else -> "youtube"
                }
            }

            // Case-insensitive substring checks run in order. A url that matches none of them is
            // labelled "youtube".
            val lower = url.lowercase(Locale.ROOT)
            return if (lower.contains("youtube.com") || lower.contains("youtu.be")) {
                "youtube"
            } else if (lower.contains("instagram.com") || lower.contains("instagr.am")) {
                "ins"
            } else if (lower.contains("facebook.com") || lower.contains("fb.com")) {
                "facebook"
            } else {
                "youtube"
            }
        }
    }
}

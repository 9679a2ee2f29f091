/*
 * Holds the paged list of real-time speech-to-text history and decides when to fetch it.
 * fetchHistory checks login and an API token, then adjusts page, pageSize and the isRefreshing or
 * isLoadingMore flag. It tags each request with requestSeq and hands it to
 * launchRealTimeSttHistory. A polling job, kept in fetchJob, starts while the page is visible, on
 * page 1, with some item not yet recognized. cancelRequest stops it on a user refresh, when the
 * page is hidden and when the ViewModel is cleared.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.common.LoginManager;

import com.pelnemex.common.logger.Logger;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RealTimeSttHistoryViewModel extends ViewModel {
    public kotlinx.coroutines.Job fetchJob;
    public boolean isAutoRefreshing;
    public boolean isLoaded;
    public boolean isLoadingMore;
    public boolean isPageVisible;
    public boolean isRefreshing;
    /**
     * Raised for each first-page request, or when it is still 0; a load-more request reuses the
     * current value.
     */
    public int requestSeq;
    public int page = 1;
    /**
     * On a user refresh this grows to cover every item already shown, and it never goes below 10.
     */
    public int pageSize = 10;
    public String keyword = "";
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<List<ItemRealTimeSTT>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalCountLiveData = new MutableLiveData<>();
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    public final MutableLiveData<Boolean> is_success = new MutableLiveData<>();
    /** Realtime transcription usage; the list carries no such total, so it stays unset here. */
    public final MutableLiveData<Integer> page_count = new MutableLiveData<>();
    public final MutableLiveData<com.zhy.http.okhttp.model.State> refreshErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<BatchDeleteOutcome> deleteResultLiveData = new MutableLiveData<>();

    public final void cancelRequest() {
        kotlinx.coroutines.Job job = fetchJob;
        if (job != null) {
            job.cancel(null);
        }
        // With isAutoRefreshing cleared, fetchHistory no longer ignores plain load-more calls.
        fetchJob = null;
        isAutoRefreshing = false;
    }

    public final void fetchHistory(boolean refresh, boolean fromAutoRefresh) {
        LoginManager loginManager = LoginManager.INSTANCE;
        if (LoginManager.isLoggedIn()) {
            UserInfo userInfo = LoginManager.userInfoLiveData.getValue();
            if ((userInfo != null ? userInfo.getApi_token() : null) != null) {
                // A user refresh stops polling and reloads from page 1 with a page big enough for
                // the current list. For example, 25 shown items give pageSize 25, and 4 give 10.
                if (refresh && !fromAutoRefresh) {
                    cancelRequest();
                    this.page = 1;
                    List list = (List) itemsLiveData.getValue();
                    int size = list != null ? list.size() : 0;
                    if (size <= 10) {
                        size = 10;
                    }
                    this.pageSize = size;
                }
                boolean isFirstPage = refresh || this.page == 1;
                // A second first-page load while one is running is dropped, and so is a second
                // load-more while one is running.
                if (isFirstPage && isRefreshing || !isFirstPage && isLoadingMore) {
                    isAutoRefreshing = false;
                    return;
                }
                // While polling runs, only plain load-more calls are ignored; refreshes and the
                // poller's own calls go through.
                if (isAutoRefreshing && !refresh && !fromAutoRefresh) {
                    Logger.d("RealTimeSTTHistoryViewModel", "正在自动刷新中，忽略此次调用");
                    return;
                }
                int requestPage = this.page;
                int requestPageSize = this.pageSize;
                int seq;
                // a first-page load or the very first request starts a new sequence
                if (isFirstPage || (seq = this.requestSeq) == 0) {
                    seq = this.requestSeq + 1;
                    this.requestSeq = seq;
                    this.isRefreshing = false;
                    this.isLoadingMore = false;
                }
                if (isFirstPage) {
                    this.isRefreshing = true;
                } else {
                    this.isLoadingMore = true;
                }
                RealTimeSttHistoryCoroutineKt.launchRealTimeSttHistory(requestPage, requestPageSize, this, seq, isFirstPage);
                return;
            }
        }
        // Reached when the user is not logged in or has no API token; nothing is fetched.
        isAutoRefreshing = false;
    }

    /** Reloads the list from page 1 for [keyword]; an empty keyword lists everything. */
    public final void search(String keyword) {
        this.keyword = keyword;
        fetchHistory(true, false);
    }

    public final void startPolling() {
        // Cancels any existing job first, so fetchJob holds at most one polling job.
        cancelRequest();
        if (isAutoRefreshing) {
            return;
        }
        this.fetchJob = new RealTimeSTTAutoRefreshCoroutine(this).launch();
    }

    public final void onVisibilityChanged(boolean visible) {
        this.isPageVisible = visible;
        if (!visible) {
            cancelRequest();
            return;
        }
        // Being visible with no items, or with no pending item, starts nothing, and so does a
        // pending item found while page is not 1.
        List list = (List) itemsLiveData.getValue();
        if (list == null) {
            return;
        }
        Iterable iterable = (Iterable) list;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // poll only while some item is still being recognized
            if (((ItemRealTimeSTT) it.next()).getRecognition_completed() == 0) {
                if (this.page == 1) {
                    startPolling();
                }
                return;
            }
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Stops any polling job together with the ViewModel.
        cancelRequest();
    }
}

/*
 * ViewModel for the speech-to-text history list. requestPage launches
 * SpeechTextResultFetchContinuation on the IO dispatcher in viewModelScope, passing the page,
 * size, request id and first-page flag. hasNext and hasPrevious act as in-flight flags for
 * first-page and later-page requests, and requestId rises with each new first-page generation.
 * removeItem and updateLocalFileState edit the current itemsLive list in place and re-post it.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.http.data.publicuser.UserInfo;
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;

import api.http.ApiException;

import app.common.LoginManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

public final class SpeechTextViewModel extends ViewModel {
    public int page = 1;
    public int pageSize = 10;

    public boolean hasNext;
    public boolean hasPrevious;

    public String keyword = "";

    public int requestId;
    public boolean hasPendingRequest;

    public boolean loading;
    public boolean refreshing;

    public kotlinx.coroutines.Job loadJob;

    public final MutableLiveData<List<SpeechTextResultItem>> itemsLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalLive = new MutableLiveData<>();
    /** True once a history page has loaded; the main screen waits on it before picking a tab. */
    public final MutableLiveData<Boolean> history_success = new MutableLiveData<>();
    /** Transcribed hours; the history list carries no such total, so it stays unset here. */
    public final MutableLiveData<Integer> speech_hour = new MutableLiveData<>();

    public final MutableLiveData loadingLive = new MutableLiveData<>();
    public final MutableLiveData refreshingLive = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData selectedLive = new MutableLiveData<>();
    public final MutableLiveData errorLive = new MutableLiveData<>();
    public final MutableLiveData localFileLive = new MutableLiveData<>();
    public final MutableLiveData messageLive = new MutableLiveData<>();
    public final MutableLiveData stateLive = new MutableLiveData<>();
    /** Outcome of a batch delete of history items (BatchDeleteOutcome2). */
    public final MutableLiveData batchDeleteLive = new MutableLiveData<>();

    public final ArrayList<SpeechTextResultItem> cachedItems = new ArrayList<>();

    /**
     * Maps an ApiException to its (status, code) pair and any other exception to (-1, -1); the
     * viewModel argument is not read.
     */
    public static final Pair buildErrorResult(SpeechTextViewModel viewModel, Exception error) {
        if (error instanceof ApiException) {
            return new Pair(((ApiException) error).status, ((ApiException) error).code);
        } else {
            return new Pair(-1, -1);
        }
    }

    /**
     * Cancels only the reload job kept in loadJob and clears loading; fetches started by
     * requestPage are not stored there.
     */
    public final void cancelLoad() {
        kotlinx.coroutines.Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        loadJob = null;
        loading = false;
    }

    public final void refresh() {
        page = 1;
        List items = (List) itemsLive.getValue();
        int size;
        if (items != null) {
            size = items.size();
        } else {
            size = 0;
        }
        // Reloads from page 1 with a size that covers what is shown: 23 current items give
        // pageSize 23, while 4 items or no list give the minimum of 10.
        if (size <= 10) {
            size = 10;
        }
        pageSize = size;
        requestPage(true);
    }

    /** Drops the search keyword and the paging state, so the next load starts at page 1 of the full list. */
    public final void resetAll() {
        keyword = "";
        page = 1;
        pageSize = 10;
    }

    public final void reload() {
        cancelLoad();
        if (loading) {
            return;
        }
        // Any earlier reload job was cancelled just above, so loadJob holds at most one running
        // reload.
        loadJob = new SpeechTextAutoRefresh(this).launch();
    }

    /**
     * Gives up quietly, only clearing loading, when no user is logged in or the user has no API
     * token.
     */
    public final void requestPage(boolean refresh) {
        if (!LoginManager.isLoggedIn()) {
            loading = false;
        } else {
            UserInfo userInfo = LoginManager.userInfoLiveData.getValue();
            String apiToken;
            if (userInfo != null) {
                apiToken = userInfo.getApi_token();
            } else {
                apiToken = null;
            }

            if (apiToken == null) {
                loading = false;
            } else {
                if (refresh) {
                    cancelLoad();
                }

                boolean firstPage;
                // A refresh or page 1 counts as a first-page request; requestPage(false) with page
                // 3 is a later-page request.
                if (!refresh && page != 1) {
                    firstPage = false;
                } else {
                    firstPage = true;
                }

                // A request of the same kind already in flight blocks a new one: hasNext guards
                // first pages and hasPrevious guards later pages.
                if (firstPage && hasNext || !firstPage && hasPrevious) {
                    loading = false;
                } else if (!loading || refresh) {
                    int requestedPage = page;
                    int requestedSize = pageSize;
                    // A first page, or the very first request, starts a new generation: requestId
                    // rises and both in-flight flags reset, so flags from an older generation no
                    // longer block.
                    if (firstPage || requestId == 0) {
                        ++requestId;
                        hasNext = false;
                        hasPrevious = false;
                    }

                    if (firstPage) {
                        hasNext = true;
                    } else {
                        hasPrevious = true;
                    }

                    // Page, size and request id are copied now, so later changes to these fields
                    // do not alter this fetch.
                    int currentRequestId = requestId;
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
                    kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SpeechTextResultFetchContinuation(requestedPage, requestedSize, this, currentRequestId, firstPage));
                }
            }
        }
    }

    public final void removeItem(SpeechTextResultItem item) {
        List items = (List) this.itemsLive.getValue();
        if (items == null) {
            return;
        }

        // Removes the first equal item, then re-posts the same list object so observers are
        // notified.
        items.remove(item);
        this.itemsLive.setValue(items);

        MutableLiveData total = this.totalLive;
        Integer count = (Integer) total.getValue();
        // The total drops by one even if the item was not in the list; with no total yet it
        // becomes 0 (1 - 1).
        total.setValue((count != null ? count.intValue() : 1) - 1);
    }

    public final void updateLocalFileState(long id, int state, int progress, LocalFileBean bean) {
        List items = (List) this.itemsLive.getValue();
        if (items == null) {
            return;
        }

        for (SpeechTextResultItem item : (List<SpeechTextResultItem>) items) {
            // Every local-file item whose bean id matches is updated; a null bean keeps the item's
            // existing bean.
            if (item.isLocalFile() && item.getLocalFileBean().getId() == id) {
                item.setState(state);
                item.setProgress(progress);
                if (bean != null) {
                    item.setLocalFileBean(bean);
                }
            }
        }

        this.itemsLive.setValue(items);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        cancelLoad();
    }
}

/*
 * Applies one page of YouTube summary history to the history view model. Page 1 replaces the list
 * and later pages append to it. It then marks success, publishes the server total, adds the task
 * ids of items whose state is 4 or 0 to selectedIds, and sets errorState to success or noData
 * depending on whether more items remain. It calls setValue on several LiveData fields, so it must
 * run on the main thread.
 */
package youtube.summary;

import androidx.lifecycle.MutableLiveData;

import com.melvovan.reccloud.http.data.youtube.YoutubePageResp;
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo;
import com.zhy.http.okhttp.model.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LoadListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YoutubePageResp $resp;
    public final YoutubeHistoryViewModel viewModel;

    public LoadListCoroutine(YoutubeHistoryViewModel youtubeHistoryViewModel, YoutubePageResp youtubePageResp, Continuation continuation) {
        super(2, continuation);
        this.viewModel = youtubeHistoryViewModel;
        this.$resp = youtubePageResp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadListCoroutine(this.viewModel, this.$resp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadListCoroutine loadListCoroutine = (LoadListCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadListCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        YoutubeHistoryViewModel youtubeHistoryViewModel = this.viewModel;
        // The page number is read from the view model, so the caller must set page before
        // launching this coroutine.
        if (youtubeHistoryViewModel.page == 1) {
            youtubeHistoryViewModel.isLoading = true;
            MutableLiveData mutableLiveData = youtubeHistoryViewModel.historyList;
            List<YoutubeSummaryInfo> items = this.$resp.getItems();
            // A mutable copy is stored, so later appends never alter the response's own list. Null
            // items become an empty list.
            mutableLiveData.setValue(items != null ? kotlin.collections.CollectionsKt.toMutableList((Collection) items) : new ArrayList());
        } else {
            youtubeHistoryViewModel.isLoading = false;
            MutableLiveData mutableLiveData2 = youtubeHistoryViewModel.historyList;
            List list2 = (List) mutableLiveData2.getValue();
            if (list2 != null) {
                List<YoutubeSummaryInfo> items2 = this.$resp.getItems();
                if (items2 == null) {
                    items2 = new ArrayList();
                }
                // Appending builds a new list from the old value plus the page, so observers see a
                // new instance. If the old value was null, the list stays null instead of starting
                // from this page.
                list = new ArrayList(kotlin.collections.CollectionsKt.plus((Collection) list2, (Iterable) items2));
            } else {
                list = null;
            }
            mutableLiveData2.setValue(list);
        }
        this.viewModel.is_success.setValue(Boolean.TRUE);
        MutableLiveData mutableLiveData3 = this.viewModel.refreshResult;
        // getTotal is narrowed to int before it is published on refreshResult.
        mutableLiveData3.setValue(new Integer((int) this.$resp.getTotal()));
        List<YoutubeSummaryInfo> items3 = this.$resp.getItems();
        if (items3 != null) {
            for (YoutubeSummaryInfo youtubeSummaryInfo : items3) {
                int state = youtubeSummaryInfo.getState();
                // Only these two state values are collected. Ids are added on every load and are
                // never removed here.
                if (state == 4 || state == 0) {
                    this.viewModel.selectedIds.add(youtubeSummaryInfo.getTaskId());
                }
            }
        }
        this.viewModel.loadingState.setValue(Boolean.TRUE);
        List<YoutubeSummaryInfo> items4 = this.$resp.getItems();
        Integer num = items4 != null ? new Integer(items4.size()) : null;
        List list3 = (List) this.viewModel.historyList.getValue();
        // More pages are signalled only while fewer items are held than the total and the page was
        // not empty. A null item list counts as non-empty. With a total of 25, holding 20 gives
        // success, holding 25 gives noData, and any page of 0 items gives noData.
        if ((list3 != null ? list3.size() : 0) < this.$resp.getTotal() && (num == null || num.intValue() != 0)) {
            this.viewModel.errorState.setValue(State.success());
        } else {
            this.viewModel.errorState.setValue(State.noData());
        }
        return Unit.INSTANCE;
    }
}

/*
 * Shows the user's text-to-video creation history as a paged list. initViewObservable builds a
 * HistoryAdapter over historyItems, with load-more and swipe-refresh listeners, and fetches page 1
 * with 100 items. loadHistory asks TextVideoRepository for currentPage and pageSize only when the
 * network is available, and results go to HistoryResultListener. initData adds a HistoryRegistrar
 * to the shared HistoryRegistry list, and onDestroy removes that same entry.
 */
package com.melvovan.reccloud.ui.page.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.pelnemex.common.business.utils.shell.ShellClickListener;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryBinding;

import analytics.Analytics;

import adapter.HistoryAdapter;

import repo.TextVideoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import common.NetworkUtils;

import registry.HistoryRegistry;

import limit.RateLimiter;

import loading.LoadingState;

import callbacks.HistoryClickListener;
import callbacks.HistoryRegistrar;
import callbacks.HistoryResultListener;
import callbacks.HistoryItemListener;

import recycler.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TextVideoCreateHistoryActivity extends BaseActivity {

    public final String logTag = "TextVideoCreateHistoryActivity";

    public HistoryAdapter historyAdapter;
    public View emptyView;
    public FileBean selectedFile;
    public static final int defaultIndex = 0;

    /**
     * The same instance is handed to the adapter, so both see one loading state.
     */
    public final LoadingState loadingState = new LoadingState(0);

    /**
     * currentPage and pageSize are the arguments of the next fetchHistory call.
     */
    public int currentPage = 1;
    public int pageSize = 100;

    public final ArrayList historyItems = new ArrayList();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HistoryRegistrar registeredHistoryRegistrar;

    /**
     * Keeps insertion order and holds each id at most once.
     */
    public final LinkedHashSet pendingIds = new LinkedHashSet();

    public final RateLimiter rateLimiter = new RateLimiter(10);

    /**
     * getClass() on the activity throws early if it is null; the event records the pressed button
     * under clickButton.
     */
    public static final void trackClick(TextVideoCreateHistoryActivity activity, String buttonName) {
        activity.getClass();
        HashMap map = new HashMap();
        map.put("clickButton", buttonName);
        Analytics.logEvent("Click_HistoryPage", map);
    }

    /**
     * Reloads from page 1 with a page large enough to cover every loaded item. For example 250
     * items give pageSize 250, while 40 items give 100.
     */
    public final void resetPaging() {
        this.currentPage = 1;
        this.pageSize = this.historyItems.size() <= 100 ? 100 : this.historyItems.size();
        loadHistory();
    }

    public final void loadHistory() {
        NetworkUtils.INSTANCE.getClass();
        // Without network the method returns silently, with no callback and no change to the list
        // or paging.
        if (!NetworkUtils.isAvailable()) {
            return;
        }
        TextVideoRepository.INSTANCE.fetchHistory(this.currentPage, this.pageSize, new HistoryResultListener(this, 1), this);
    }

    @Override
    public final ViewBinding initBinding() {
        HomeTvCreateHistoryBinding homeTvCreateHistoryBindingInflate = HomeTvCreateHistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(homeTvCreateHistoryBindingInflate, "inflate(...)");
        return homeTvCreateHistoryBindingInflate;
    }

    @Override
    public final void initData() {
        super.initData();
        ((HomeTvCreateHistoryBinding) getBinding()).vToolbar.tvTitle.setText(getString(R.string.home_tv_history_title));
        ((HomeTvCreateHistoryBinding) getBinding()).vToolbar.tvLeftTwo.setVisibility(8);
        ((HomeTvCreateHistoryBinding) getBinding()).vToolbar.ivActionOne.setVisibility(8);
        HistoryRegistrar historyRegistrar = new HistoryRegistrar(this, 0);
        // Registers on a shared listener list; the entry is removed when the activity is
        // destroyed.
        HistoryRegistry.listeners.add(historyRegistrar);
        // The exact instance is kept so onDestroy can remove this entry and no other.
        this.registeredHistoryRegistrar = historyRegistrar;
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
        ((HomeTvCreateHistoryBinding) getBinding()).vToolbar.ivLeftOne.setOnClickListener(new ShellClickListener(this, 21));
        this.historyAdapter = new HistoryAdapter(this.historyItems, new HistoryClickListener(this));
        // The load-more listener is attached to reVideoFunctions, the RecyclerView that shows this
        // adapter.
        this.historyAdapter.setOnLoadMoreListener(new HistoryItemListener(this), ((HomeTvCreateHistoryBinding) getBinding()).reVideoFunctions);
        BaseRecyclerAdapter baseRecyclerAdapter2 = this.historyAdapter;
        if (baseRecyclerAdapter2 != null) {
            baseRecyclerAdapter2.loadingState = this.loadingState;
        }
        ((HomeTvCreateHistoryBinding) getBinding()).reVideoFunctions.setLayoutManager(new LinearLayoutManager(this));
        ((HomeTvCreateHistoryBinding) getBinding()).reVideoFunctions.setAdapter(this.historyAdapter);
        View viewInflate = getLayoutInflater().inflate(R.layout.item_video_empty, null);
        this.emptyView = viewInflate;
        // Null checks keep a missing inflated view or missing tv_empty child from throwing.
        TextView textView = viewInflate != null ? (TextView) viewInflate.findViewById(R.id.tv_empty) : null;
        if (textView != null) {
            textView.setText(getString(R.string.home_tv_history_empty));
        }
        BaseRecyclerAdapter baseRecyclerAdapter3 = this.historyAdapter;
        if (baseRecyclerAdapter3 != null) {
            baseRecyclerAdapter3.setEmptyView(this.emptyView);
        }
        // The first load always starts from page 1 with 100 items.
        this.currentPage = 1;
        this.pageSize = 100;
        loadHistory();
        ((HomeTvCreateHistoryBinding) getBinding()).chatSwipeRefreshLayout.setOnRefreshListener(new HistoryItemListener(this));
    }

    @Override
    public void onDestroy() {
        // Removal happens before super.onDestroy, and the field is nulled so a repeated call does
        // nothing.
        if (this.registeredHistoryRegistrar != null) {
            HistoryRegistry.listeners.remove(this.registeredHistoryRegistrar);
            this.registeredHistoryRegistrar = null;
        }
        super.onDestroy();
    }
}

package app.history;

import com.melvovan.reccloud.databinding.FragmentSubtitleRemoveHistoryBinding;

import app.adapter.HistoryAdapter;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

/**
 * List callback for subtitle-removal history; mode 0 handles a load failure, any other mode
 * applies a loaded page.
 */
public final class HistoryRefreshCallback implements Function1 {
    public final int mode;
    public final SubtitleRemoveHistoryFragment owner;

    public HistoryRefreshCallback(SubtitleRemoveHistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                SubtitleRemoveHistoryFragment owner = this.owner;
                ((FragmentSubtitleRemoveHistoryBinding) owner.getBinding()).chatSwipeRefreshLayout.setRefreshing(false);
                HistoryAdapter adapter = owner.adapter;
                // On failure the load-more footer, if one is shown, switches to its failed state
                // and only that row redraws.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                return Unit.INSTANCE;
            }
            default: {
                SubtitleRemoveHistoryListState state = (SubtitleRemoveHistoryListState) value;
                SubtitleRemoveHistoryFragment owner = this.owner;
                ((FragmentSubtitleRemoveHistoryBinding) owner.getBinding()).chatSwipeRefreshLayout.setRefreshing(false);
                // Replaces taskItems with the state's full item list rather than appending to it.
                ArrayList taskItems = owner.taskItems;
                taskItems.clear();
                taskItems.addAll((Collection) state.getItems());
                // A first page goes through adapter.setList with the whole list; later pages only need a
                // redraw because taskItems was updated in place.
                if (state.isFirstPage()) {
                    HistoryAdapter adapter = owner.adapter;
                    if (adapter != null) {
                        adapter.setList(taskItems);
                    }
                } else {
                    HistoryAdapter adapter = owner.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // Once the end is reached the footer is enabled; otherwise it is disabled and loadMoreComplete()
                // is called on the adapter.
                if (state.getLoadMoreEnd()) {
                    HistoryAdapter adapter = owner.adapter;
                    if (adapter != null) {
                        adapter.setFooterEnabled(true);
                    }
                } else {
                    HistoryAdapter adapter = owner.adapter;
                    if (adapter != null) {
                        adapter.setFooterEnabled(false);
                    }
                    HistoryAdapter loadMoreAdapter = owner.adapter;
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.loadMoreComplete();
                    }
                }

                // Restarts polling after every successful load so unfinished tasks keep updating.
                owner.refreshPollingTimer();
                return Unit.INSTANCE;
            }
        }
    }
}

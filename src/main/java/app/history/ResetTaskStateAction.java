package app.history;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;

/**
 * Coroutine body that puts a subtitle-removal task back to state 0 with progress 0 and redraws its
 * row.
 */
public final class ResetTaskStateAction extends uk.i_2 implements cl.e_2 {
    public final SubtitleRemoverTaskListItem item;
    public final SubtitleRemoveHistoryFragment fragment;

    public ResetTaskStateAction(SubtitleRemoverTaskListItem subtitleRemoverTaskListItem, SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, sk.d completion) {
        super(2, completion);
        this.item = subtitleRemoverTaskListItem;
        this.fragment = subtitleRemoveHistoryFragment;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        return new ResetTaskStateAction(this.item, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetTaskStateAction) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        this.item.setState(0);
        this.item.setProgress(new Integer(0));
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        RecyclerView.Adapter adapter = subtitleRemoveHistoryFragment.adapter;
        if (adapter != null) {
            // The row is found by indexOf on the item; if the item is not in the list, the index
            // is -1.
            adapter.notifyItemChanged(subtitleRemoveHistoryFragment.taskItems.indexOf(this.item));
        }
        // Polling restarts so the reset task is tracked again.
        this.fragment.refreshPollingTimer();
        return nk.p_2.a;
    }
}

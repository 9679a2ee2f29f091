/*
 * Coroutine body that returns a subtitle-removal task to state 0 and progress 0. It then redraws
 * that item's row in the fragment's adapter and calls refreshPollingTimer on the fragment, in that
 * order and without suspending.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetTaskStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoverTaskListItem item;
    public final SubtitleRemoveHistoryFragment fragment;

    public ResetTaskStateAction(SubtitleRemoverTaskListItem subtitleRemoverTaskListItem, SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, Continuation completion) {
        super(2, completion);
        this.item = subtitleRemoverTaskListItem;
        this.fragment = subtitleRemoveHistoryFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Keeps the same item and fragment and binds them to the new completion.
        return new ResetTaskStateAction(this.item, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetTaskStateAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.item.setState(0);
        // Progress is reset before the row is redrawn, so the redrawn row shows 0.
        this.item.setProgress(new Integer(0));
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        RecyclerView.Adapter adapter = subtitleRemoveHistoryFragment.adapter;
        if (adapter != null) {
            // The row position comes from taskItems.indexOf, so the item must be one held in
            // taskItems. A null adapter skips the redraw but not the timer refresh.
            adapter.notifyItemChanged(subtitleRemoveHistoryFragment.taskItems.indexOf(this.item));
        }
        this.fragment.refreshPollingTimer();
        return Unit.INSTANCE;
    }
}

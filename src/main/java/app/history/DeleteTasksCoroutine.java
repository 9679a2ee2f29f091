package app.history;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that deletes subtitle-removal tasks: local rows from the upload queue, server rows
 * with one delete request. state is the deletion mode chosen in the confirm dialog (0 none, 1 also
 * the source files, 2 only the records); batch tells whether the rows came from multi-select.
 */
public final class DeleteTasksCoroutine extends SuspendLambda implements Function2 {
    public final List items;
    /**
     * A shared Ref, so the mode set in the dialog before the coroutine starts is the one used.
     */
    public final Ref.IntRef state;
    public final boolean batch;
    public final SubtitleRemoveHistoryFragment fragment;
    private int label;

    public DeleteTasksCoroutine(List items, Ref.IntRef state, boolean batch, SubtitleRemoveHistoryFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.state = state;
        this.batch = batch;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Every copy shares the same items, Ref and fragment.
        return new DeleteTasksCoroutine(this.items, this.state, this.batch, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteTasksCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                // A failed result rethrows before anything is deleted.
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resume after suspension goes to case 1
                // and does not delete twice.
                this.label = 1;
                // state.element is read once here. Later changes do not affect this run.
                Object done = DeleteTasksCoroutineKt.deleteTasksCoroutine(this.items, this.state.element, this.batch, this.fragment, this);
                if (done == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return done;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // A failure from the deletion is rethrown here. A success value is discarded.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Any other label means a resume without a prior invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}

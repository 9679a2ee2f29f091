/*
 * Coroutine body that passes an API failure, without suspending, to
 * SubtitleRemoveHistoryFragment.handleRequestFailure for the stored fragment.
 */
package app.history;

import com.melvovan.reccloud.http.data.ApiResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FailureNotifyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoveHistoryFragment fragment;
    public final ApiResult.Failure failure;

    public FailureNotifyAction(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, ApiResult.Failure failure, Continuation completion) {
        super(2, completion);
        this.fragment = subtitleRemoveHistoryFragment;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the fragment and failure into a new instance bound to completion; the value
        // argument is not used.
        return new FailureNotifyAction(this.fragment, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for this call and runs it at once with Unit as the resumed
        // value.
        return ((FailureNotifyAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failed Result, so the
        // handler runs only when it resumes normally.
        ResultKt.throwOnFailure(result);
        SubtitleRemoveHistoryFragment.handleRequestFailure(this.fragment, this.failure);
        return Unit.INSTANCE;
    }
}

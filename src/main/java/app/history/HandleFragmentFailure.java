/*
 * Ends a failed request on SubtitleRemoveHistoryFragment inside a coroutine body: it closes the
 * loading dialog, then passes the ApiResult.Failure to the static handleRequestFailure with the
 * same fragment. Fragment and failure are captured at construction, and create copies them into
 * each new instance.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import com.melvovan.reccloud.http.data.ApiResult;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HandleFragmentFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoveHistoryFragment fragment;
    public final ApiResult.Failure failure;

    public HandleFragmentFailure(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, ApiResult.Failure failure, Continuation continuation) {
        super(2, continuation);
        this.fragment = subtitleRemoveHistoryFragment;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HandleFragmentFailure(this.fragment, this.failure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HandleFragmentFailure) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        // Hiding comes first, so the dialog is already gone even if handleRequestFailure throws.
        subtitleRemoveHistoryFragment.hideLoadingDialog();
        SubtitleRemoveHistoryFragment.handleRequestFailure(subtitleRemoveHistoryFragment, this.failure);
        return Unit.INSTANCE;
    }
}

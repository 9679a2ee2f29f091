/*
 * Forwards an ApiResult.Failure to the static SubtitleRemoveHistoryFragment.handleRequestFailure,
 * passing the captured fragment as its first argument, inside a coroutine body. Unlike
 * HandleFragmentFailure it leaves the loading dialog alone. create rebinds the fragment and
 * failure to each new continuation.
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

public final class HandleFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoveHistoryFragment fragment;
    public final ApiResult.Failure failure;

    public HandleFailureCoroutine(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, ApiResult.Failure failure, Continuation continuation) {
        super(2, continuation);
        this.fragment = subtitleRemoveHistoryFragment;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HandleFailureCoroutine(this.fragment, this.failure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HandleFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        // The helper is static, so the fragment is passed explicitly rather than used as the
        // receiver.
        SubtitleRemoveHistoryFragment.handleRequestFailure(subtitleRemoveHistoryFragment, this.failure);
        return Unit.INSTANCE;
    }
}

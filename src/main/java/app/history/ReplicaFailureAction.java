/*
 * Coroutine body that reports a failed QuaveRio request. It clears the loading flag and then
 * publishes the failure, wrapped in FailureResult, on updateState. It uses LiveData.setValue, so
 * it must be resumed on the main thread.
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

public final class ReplicaFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuaveRioViewModel viewModel;
    public final ApiResult.Failure failure;

    public ReplicaFailureAction(QuaveRioViewModel quaveRioViewModel, ApiResult.Failure failure, Continuation completion) {
        super(2, completion);
        this.viewModel = quaveRioViewModel;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries the ViewModel and failure into a new instance bound to completion; the value
        // argument is ignored.
        return new ReplicaFailureAction(this.viewModel, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReplicaFailureAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Loading is cleared before the failure is published, so observers of updateState already
        // find loading false.
        this.viewModel.getLoading().setValue(Boolean.FALSE);
        this.viewModel.getUpdateState().setValue(new FailureResult(this.failure));
        return Unit.INSTANCE;
    }
}

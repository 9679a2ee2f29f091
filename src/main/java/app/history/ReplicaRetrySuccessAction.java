/*
 * Coroutine body run after a QuaveRio retry succeeds. It clears loading and announces through
 * updateState that oldTaskId was replaced by the task id in the retry response. It then reloads
 * the tasks with loadTasks(true, true). Its LiveData writes use setValue, so it must be resumed on
 * the main thread.
 */
package app.history;

import com.melvovan.reccloud.http.data.ApiResult;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioRetryResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReplicaRetrySuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuaveRioViewModel viewModel;
    public final String oldTaskId;
    public final ApiResult.Success response;

    public ReplicaRetrySuccessAction(QuaveRioViewModel quaveRioViewModel, String oldTaskId, ApiResult.Success success, Continuation completion) {
        super(2, completion);
        this.viewModel = quaveRioViewModel;
        this.oldTaskId = oldTaskId;
        this.response = success;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReplicaRetrySuccessAction(this.viewModel, this.oldTaskId, this.response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReplicaRetrySuccessAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.viewModel.getLoading().setValue(Boolean.FALSE);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        // The success payload is cast to QuaveRioRetryResponse; any other payload type throws
        // ClassCastException here, before updateState changes.
        String taskId = ((QuaveRioRetryResponse) this.response.getData()).getTaskId();
        quaveRioViewModel.getUpdateState().setValue(new TaskIdChanged(this.oldTaskId, taskId));
        // TaskIdChanged is published before the reload starts.
        this.viewModel.loadTasks(true, true);
        return Unit.INSTANCE;
    }
}

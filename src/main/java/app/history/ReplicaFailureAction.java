package app.history;

import com.melvovan.reccloud.http.data.ApiResult;

/**
 * Coroutine body for a failed replica request: it hides loading, then publishes the failure.
 */
public final class ReplicaFailureAction extends uk.i_2 implements cl.e_2 {
    public final QuaveRioViewModel viewModel;
    public final ApiResult.Failure failure;

    public ReplicaFailureAction(QuaveRioViewModel quaveRioViewModel, ApiResult.Failure failure, sk.d completion) {
        super(2, completion);
        this.viewModel = quaveRioViewModel;
        this.failure = failure;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        return new ReplicaFailureAction(this.viewModel, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReplicaFailureAction) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        // Loading is hidden first, so the failure result is never shown under a spinner.
        this.viewModel.getLoading().setValue(Boolean.FALSE);
        this.viewModel.getUpdateState().setValue(new FailureResult(this.failure));
        return nk.p_2.a;
    }
}

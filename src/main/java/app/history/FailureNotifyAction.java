package app.history;

import com.melvovan.reccloud.http.data.ApiResult;

/**
 * Coroutine body that passes a request failure to the fragment's failure handler.
 */
public final class FailureNotifyAction extends uk.i_2 implements cl.e_2 {
    public final SubtitleRemoveHistoryFragment fragment;
    public final ApiResult.Failure failure;

    public FailureNotifyAction(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, ApiResult.Failure failure, sk.d completion) {
        super(2, completion);
        this.fragment = subtitleRemoveHistoryFragment;
        this.failure = failure;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        return new FailureNotifyAction(this.fragment, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FailureNotifyAction) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        // The static helper gets the fragment explicitly because this action holds it as a field.
        SubtitleRemoveHistoryFragment.handleRequestFailure(this.fragment, this.failure);
        return nk.p_2.a;
    }
}

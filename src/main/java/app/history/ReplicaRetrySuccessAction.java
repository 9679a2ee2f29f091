package app.history;

import com.melvovan.reccloud.http.data.ApiResult;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioRetryResponse;

/**
 * Coroutine body for a successful replica retry: it hides loading, reports the task-id change and
 * reloads.
 */
public final class ReplicaRetrySuccessAction extends uk.i_2 implements cl.e_2 {
    public final QuaveRioViewModel viewModel;
    public final String oldTaskId;
    public final ApiResult.Success response;

    public ReplicaRetrySuccessAction(QuaveRioViewModel quaveRioViewModel, String oldTaskId, ApiResult.Success success, sk.d completion) {
        super(2, completion);
        this.viewModel = quaveRioViewModel;
        this.oldTaskId = oldTaskId;
        this.response = success;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        return new ReplicaRetrySuccessAction(this.viewModel, this.oldTaskId, this.response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReplicaRetrySuccessAction) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        this.viewModel.getLoading().setValue(Boolean.FALSE);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        String taskId = ((QuaveRioRetryResponse) this.response.getData()).getTaskId();
        // Listeners get the old id and the new one, so they can swap the entry before the reload
        // lands.
        quaveRioViewModel.getUpdateState().setValue(new TaskIdChanged(this.oldTaskId, taskId));
        // The task list reloads from the server so it shows the retried task.
        this.viewModel.loadTasks(true, true);
        return nk.p_2.a;
    }
}

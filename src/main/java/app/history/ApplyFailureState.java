package app.history;

import com.melvovan.reccloud.http.data.ApiResult;
import cl.Function2;
import nk.Unit;
import nl.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import q8.ResultUtils;
import sk.Continuation;
import uk.SuspendLambda;

/**
 * Coroutine body that publishes a replica task failure to the view model.
 */
public final class ApplyFailureState extends SuspendLambda implements Function2 {
    public final QuaveRioViewModel viewModel;
    public final ApiResult.Failure failure;

    public ApplyFailureState(QuaveRioViewModel quaveRioViewModel, ApiResult.Failure failure, Continuation continuation) {
        super(2, continuation);
        this.viewModel = quaveRioViewModel;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyFailureState(this.viewModel, this.failure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyFailureState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        // Loading is cleared before the result is set, so observers of the result never see a
        // spinner still running.
        quaveRioViewModel.loading.setValue(Boolean.FALSE);
        quaveRioViewModel.resultLive.setValue(new ReplicaTaskFailed(this.failure));
        return Unit.INSTANCE;
    }
}

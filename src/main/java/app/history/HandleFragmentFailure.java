package app.history;

import cl.Function2;
import com.melvovan.reccloud.http.data.ApiResult;
import nk.Unit;
import nl.CoroutineScope;
import q8.ResultUtils;
import sk.Continuation;
import app.coroutine.CoroutineSingletons;
import uk.SuspendLambda;

/**
 * Coroutine body that closes the loading dialog and then hands the failure to the fragment's
 * shared failure handler.
 */
public final class HandleFragmentFailure extends SuspendLambda implements Function2 {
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
        ResultUtils.throwOnFailure(obj);
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        // The dialog is hidden first so that any UI the handler shows is not covered by it.
        subtitleRemoveHistoryFragment.hideLoadingDialog();
        SubtitleRemoveHistoryFragment.handleRequestFailure(subtitleRemoveHistoryFragment, this.failure);
        return Unit.INSTANCE;
    }
}

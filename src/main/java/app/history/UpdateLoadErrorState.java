/*
 * Applies a failed page load to SpeechTextViewModel inside a coroutine body, but only if the
 * failure belongs to the latest request and that direction is still open. isLoadMore chooses the
 * forward direction (hasNext) or the backward one (hasPrevious). A current failure sets
 * refreshingLive, rolls the page back for a backward load, publishes a State.error on loadingLive,
 * and closes that direction so no further loads are attempted there.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import api.http.ApiException;
import kotlin.jvm.functions.Function2;
import com.zhy.http.okhttp.model.State;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateLoadErrorState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextViewModel viewModel;
    public final int requestId;
    public final boolean isLoadMore;
    public final int page;
    public final Exception error;

    public UpdateLoadErrorState(SpeechTextViewModel speechTextViewModel, int requestId, boolean isLoadMore, int page, Exception error, Continuation continuation) {
        super(2, continuation);
        this.viewModel = speechTextViewModel;
        this.requestId = requestId;
        this.isLoadMore = isLoadMore;
        this.page = page;
        this.error = error;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateLoadErrorState(this.viewModel, this.requestId, this.isLoadMore, this.page, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLoadErrorState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        State state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeechTextViewModel speechTextViewModel = this.viewModel;
        boolean isLoadMore = this.isLoadMore;
        // E.g. requestId 5 while the view model holds 6 is ignored, and so is a matching id once
        // hasNext (or hasPrevious) is already false.
        boolean isCurrent = this.requestId == speechTextViewModel.requestId && (isLoadMore ? speechTextViewModel.hasNext : speechTextViewModel.hasPrevious);
        Unit unit = Unit.INSTANCE;
        if (!isCurrent) {
            return unit;
        }
        speechTextViewModel.refreshingLive.setValue(Boolean.TRUE);
        if (!isLoadMore) {
            // On a failed backward load the page falls back to page minus 1, clamped to at
            // least 1. For example, 3 becomes 2 and 1 becomes 1.
            int previousPage = this.page - 1;
            if (previousPage < 1) {
                previousPage = 1;
            }
            speechTextViewModel.page = previousPage;
        }
        Throwable th = this.error;
        // ApiException supplies its own code and subCode; any other exception is reported as -1,
        // -1. The message may be null either way.
        if (th instanceof ApiException) {
            MutableLiveData mutableLiveData = speechTextViewModel.loadingLive;
            ApiException apiException = (ApiException) th;
            String message = th.getMessage();
            state = State.error(apiException.code, apiException.subCode, message);
            mutableLiveData.setValue(state);
        } else {
            speechTextViewModel.loadingLive.setValue(State.error(-1, -1, th.getMessage()));
        }
        // The direction is closed after the error is published, so a later failure in the same
        // direction is ignored by the check above.
        if (isLoadMore) {
            speechTextViewModel.hasNext = false;
        } else {
            speechTextViewModel.hasPrevious = false;
        }
        return unit;
    }
}

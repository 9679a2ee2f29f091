/*
 * Coroutine body that applies a failed page load to TextVideoHistoryViewModel. It acts only if the
 * failure belongs to the request still in progress: the stored requestId must equal
 * owner.pageCount, and the matching loading flag (first page or next page) must be set. Otherwise
 * it returns without touching the model. For a current request it sets loadingState to true, steps
 * pageIndex back on a next-page load, publishes an error State for an ApiException, and finally
 * clears the loading flag.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.model.State;

import api.http.ApiException;

import app.common.RecCloudUtils;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextVideoHistoryViewModel owner;
    public final int requestId;
    public final boolean isRefresh;
    public final int page;
    public final Exception error;

    public StateUpdateCoroutine(TextVideoHistoryViewModel owner, int requestId, boolean isRefresh, int page, Exception error, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.requestId = requestId;
        this.isRefresh = isRefresh;
        this.page = page;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateUpdateCoroutine(this.owner, this.requestId, this.isRefresh, this.page, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StateUpdateCoroutine coroutine = (StateUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        TextVideoHistoryViewModel owner = this.owner;
        boolean isRefresh = this.isRefresh;
        // For example, a refresh with requestId 3 applies only when pageCount is 3 and
        // isLoadingFirstPage is true; a stale request changes nothing.
        boolean loading = isRefresh ? owner.isLoadingFirstPage : owner.isLoadingNextPage;
        boolean isCurrent = this.requestId == owner.pageCount && loading;

        if (!isCurrent) {
            return Unit.INSTANCE;
        } else {
            owner.loadingState.setValue(Boolean.TRUE);
            if (!isRefresh) {
                // Sets pageIndex to the page before the failed one, never below 1: page 4 gives 3,
                // and page 1 gives 1.
                int previousPage = this.page - 1;
                owner.pageIndex = previousPage >= 1 ? previousPage : 1;
            }

            Throwable error = this.error;
            // Non-API errors publish no error state, but the loading flag below is still cleared.
            if (error instanceof ApiException) {
                MutableLiveData searchData = owner.searchData;
                ApiException apiException = (ApiException) error;
                String message = error.getMessage();
                int code = apiException.code;
                int status = apiException.status;
                searchData.setValue(State.error(code, status, message));
                RecCloudUtils.logDebug(new StringBuilder("status: ").append(status).append(", code: ").append(code).append(", message: "),
                        apiException.errorMessage, "getTVList");
            }

            // Only the flag for this request's kind is cleared, so a load of the other kind stays
            // marked as running.
            if (isRefresh) {
                owner.isLoadingFirstPage = false;
            } else {
                owner.isLoadingNextPage = false;
            }

            return Unit.INSTANCE;
        }
    }
}

/*
 * Coroutine body that retries one text-to-video task. It calls TextVideoApi.retryTask with the
 * task id, records the id in owner.selectedIds and reloads with loadData(true). An ApiException is
 * wrapped in ErrorInfo with its message, status and code and posted to resultData. errorData is
 * then posted false whatever the outcome, and postValue lets these updates come from whichever
 * dispatcher runs the body.
 */
package app.history;

import com.melvovan.reccloud.http.data.textvideo.TVInfo;

import api.http.ApiException;

import app.api.TextVideoApi;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TVTaskSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVInfo info;
    public final TextVideoHistoryViewModel owner;

    public TVTaskSubmitCoroutine(TVInfo info, TextVideoHistoryViewModel owner, Continuation completion) {
        super(2, completion);
        this.info = info;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TVTaskSubmitCoroutine(this.info, this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TVTaskSubmitCoroutine coroutine = (TVTaskSubmitCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TVInfo info = this.info;
        TextVideoHistoryViewModel owner = this.owner;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // marks ApiException as thrown by this block so it can be caught
            if (false) {
                throw (ApiException) null;
            }
            TextVideoApi.INSTANCE.retryTask(info.getTask_id());
            // The id is added only after retryTask returns without throwing, so a failed retry
            // leaves selectedIds alone and skips the reload.
            owner.selectedIds.add(info.getTask_id());
            owner.loadData(true);
        } catch (ApiException e) {
            ErrorInfo errorInfo = new ErrorInfo(e.getMessage(), new Integer(e.status), new Integer(e.code));
            owner.resultData.postValue(errorInfo);
        } finally {
            // Runs after success and after a caught ApiException; any other exception passes
            // through here first and then propagates.
            owner.errorData.postValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}

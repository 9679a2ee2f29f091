/*
 * Coroutine body that publishes an API failure to a QuaveRioViewModel by storing it in
 * failureLiveData and then setting loadingLiveData to false. invoke creates a new instance via
 * create and runs invokeSuspend directly, returning Unit. Because setValue is used rather than
 * postValue, the body must run on the main thread.
 */
package app.history;

import com.melvovan.reccloud.http.data.ApiResult;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FailureStateCoroutine extends SuspendLambda implements Function2 {
    public final QuaveRioViewModel owner;
    public final ApiResult.Failure failure;

    public FailureStateCoroutine(QuaveRioViewModel owner, ApiResult.Failure failure, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FailureStateCoroutine(this.owner, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FailureStateCoroutine coroutine = (FailureStateCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        QuaveRioViewModel owner = this.owner;
        // The failure is stored before loading turns false, so an observer reacting to the loading
        // change already finds the failure in place.
        owner.failureLiveData.setValue(this.failure);
        owner.loadingLiveData.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

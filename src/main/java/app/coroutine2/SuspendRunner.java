/*
 * Coroutine body that asks the speech-text view model to submit a content update and then
 * completes with Unit without suspending. Coroutine machinery calls create to get a fresh instance
 * bound to the same view model and a new continuation, and invoke runs that instance at once
 * through invokeSuspend.
 */
package app.coroutine2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextViewModel delegate;

    public SuspendRunner(SpeechTextViewModel speechTextViewModel, Continuation continuation) {
        super(2, continuation);
        this.delegate = speechTextViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendRunner(this.delegate, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SuspendRunner) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with, so the update is only submitted on
        // a successful start.
        ResultKt.throwOnFailure(result);
        this.delegate.submitContentUpdate();
        return Unit.INSTANCE;
    }
}

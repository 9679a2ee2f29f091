/*
 * Coroutine body that removes the task kept under one local file's id from FileUploadTaskManager,
 * through removeAiSubsTitleTask. invoke builds a fresh instance through create and runs
 * invokeSuspend once. The body never suspends, and invoke returns Unit.
 */
package app.history;

import com.melvovan.reccloud.bean.LocalFileBean;

import app.common.FileUploadTaskManager;


import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteLocalFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalFileBean bean;

    public DeleteLocalFileCoroutine(LocalFileBean bean, Continuation completion) {
        super(2, completion);
        this.bean = bean;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteLocalFileCoroutine(this.bean, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeleteLocalFileCoroutine coroutine = (DeleteLocalFileCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure, so the removal is
        // skipped in that case.
        kotlin.ResultKt.throwOnFailure(result);
        FileUploadTaskManager.INSTANCE.removeAiSubsTitleTask(this.bean.getId());
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that sends a fixed failure message about an empty task ID to the owning
 * FileUploadTask's callback, with the captured taskId as the id argument. It runs once through
 * invoke, create and invokeSuspend, and returns null instead of Unit when no callback is set.
 */
package app.upload;

import app.common.FileUploadCallback;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class AssociateTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String taskId;
    public final FileUploadTask owner;

    public AssociateTaskCoroutine(FileUploadTask owner, String taskId, Continuation continuation2) {
        super(2, continuation2);
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // Copies owner and taskId into a new instance, ignoring the first argument.
        return new AssociateTaskCoroutine(owner, taskId, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((AssociateTaskCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the callback is read.
        ResultKt.throwOnFailure(obj);
        FileUploadCallback fileUploadCallback = owner.callback;
        if (fileUploadCallback != null) {
            // Code -2 with zero status fields matches the other failure coroutines in this
            // package.
            fileUploadCallback.onFail(-2, "关联实时转录任务失败: 任务ID为空", taskId, 0, 0);
            return Unit.INSTANCE;
        }
        // No callback attached: nothing is reported.
        return null;
    }
}

/*
 * Coroutine body that calls RealtimeSttApi.updateTaskTitle with the captured task ID, a null
 * second argument and the uniqid, then returns the call's boolean boxed as the coroutine's result.
 * If the call throws an Exception, that exception is logged and rethrown unchanged.
 */
package app.upload;

import app.api.RealtimeSttApi;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateRealtimeTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String uniqid;
    public final FileUploadTask owner;
    public final String taskId;

    public UpdateRealtimeTaskCoroutine(String taskId, String uniqid, FileUploadTask owner, Continuation continuation2) {
        super(2, continuation2);
        this.taskId = taskId;
        this.uniqid = uniqid;
        this.owner = owner;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // All three captured values are copied, and the first argument is ignored.
        return new UpdateRealtimeTaskCoroutine(taskId, uniqid, owner, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((UpdateRealtimeTaskCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The result is a Boolean, not Unit, so whoever awaits this coroutine gets the call's
            // true or false.
            return Boolean.valueOf(RealtimeSttApi.INSTANCE.updateTaskTitle(taskId, null, uniqid));
        } catch (Exception e10) {
            // Only Exception is caught, so Errors pass through without a log line.
            StringBuilder sb2 = new StringBuilder("更新实时转录任务接口调用异常: ");
            // getClass() throws NullPointerException if owner is null, and that replaces the
            // exception being handled.
            owner.getClass();
            // A null exception message is appended as the text "null".
            sb2.append(e10.getMessage());
            com.pelnemex.common.logger.Logger.e("RecFileUploadTask", sb2.toString());
            // The original exception is rethrown after logging, so the failure still reaches the
            // awaiting caller.
            throw e10;
        }
    }
}

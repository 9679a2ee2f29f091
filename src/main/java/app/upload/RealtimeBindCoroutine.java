/*
 * Coroutine body that turns the success flag of a binding call into a log line and a callback
 * event. When the flag is true it logs at debug level and calls onTaskCreated. When it is false it
 * logs an error and calls onFail with code -2. In either case it returns null when the owner has
 * no callback, and Unit otherwise.
 */
package app.upload;

import app.common.FileUploadCallback;
import com.pelnemex.common.logger.Logger;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class RealtimeBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String taskId;
    public final String uniqid;
    public final FileUploadTask owner;
    public final boolean success;

    public RealtimeBindCoroutine(boolean success, FileUploadTask owner, String taskId, String uniqid, Continuation continuation2) {
        super(2, continuation2);
        this.success = success;
        this.owner = owner;
        this.taskId = taskId;
        this.uniqid = uniqid;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // All four captured values are copied unchanged, and the first argument is ignored.
        return new RealtimeBindCoroutine(success, owner, taskId, uniqid, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((RealtimeBindCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before either branch runs.
        ResultKt.throwOnFailure(obj);
        if (success) {
            FileUploadTask fileUploadTask = owner;
            // getClass() throws NullPointerException if owner is null, before anything is logged.
            fileUploadTask.getClass();
            Logger.d("RecFileUploadTask", "关联实时转录任务成功: taskId=" + taskId + ", uniqid=" + uniqid);
            FileUploadCallback fileUploadCallback = owner.callback;
            if (fileUploadCallback != null) {
                // Passes uniqid first and taskId second, the same order
                // RemoveWatermarkResultCoroutine uses for onTaskCreated.
                fileUploadCallback.onTaskCreated(uniqid, taskId);
                return Unit.INSTANCE;
            }
            return null;
        } else {
            FileUploadTask fileUploadTask2 = owner;
            fileUploadTask2.getClass();
            // Both ids go into the log line so that a failed binding can be traced to its file and
            // task.
            Logger.e("RecFileUploadTask", "关联实时转录任务失败: 接口返回false, taskId=" + taskId + ", uniqid=" + uniqid);
            FileUploadCallback fileUploadCallback2 = owner.callback;
            if (fileUploadCallback2 != null) {
                // The uniqid, not the taskId, fills the id slot, with zero status and response
                // code.
                fileUploadCallback2.onFail(-2, "关联实时转录任务失败: 接口返回失败", uniqid, 0, 0);
                return Unit.INSTANCE;
            }
            return null;
        }
    }
}

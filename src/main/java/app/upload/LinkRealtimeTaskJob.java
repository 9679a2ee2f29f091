/*
 * Reports to the upload task's callback that a real-time transcription task could not be linked
 * for a local file. create copies the file bean and task into a new instance, invoke runs it, and
 * invokeSuspend fires onFail at most once and returns without suspending.
 */
package app.upload;

import com.melvovan.reccloud.bean.LocalFileBean;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.common.FileUploadCallback;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LinkRealtimeTaskJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileUploadTask task;
    public final LocalFileBean fileBean;

    public LinkRealtimeTaskJob(LocalFileBean localFileBean, FileUploadTask fileUploadTask, Continuation continuation) {
        super(2, continuation);
        this.fileBean = localFileBean;
        this.task = fileUploadTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LinkRealtimeTaskJob(this.fileBean, this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LinkRealtimeTaskJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The callback is read from the task when the body runs, so any callback set or cleared
        // after launch is the one that counts. With no callback nothing is reported and the body
        // returns null instead of Unit.
        FileUploadCallback fileUploadCallback = this.task.callback;
        if (fileUploadCallback != null) {
            String aliUniqidTemp = this.fileBean.getAliUniqidTemp();
            // A missing temporary id becomes an empty string, so onFail always receives a non-null
            // id.
            if (aliUniqidTemp == null) {
                aliUniqidTemp = "";
            }
            // Code -2 marks this link failure, and the two trailing zeros fill the remaining int
            // parameters.
            fileUploadCallback.onFail(-2, "关联实时转录任务失败: 未找到任务", aliUniqidTemp, 0, 0);
            return Unit.INSTANCE;
        }
        return null;
    }
}

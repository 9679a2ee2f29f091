/*
 * Coroutine body that reports a failed association step to the owning FileUploadTask's callback,
 * using a captured exception and file. The coroutine machinery calls invoke, which builds a fresh
 * copy through create and runs its invokeSuspend once, with no suspension point. It returns Unit
 * after reporting, or null when no callback is set.
 */
package app.upload;

import app.common.FileUploadCallback;
import com.melvovan.reccloud.bean.LocalFileBean;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class AliUniqidFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final LocalFileBean file;
    public final FileUploadTask owner;

    public AliUniqidFailureCoroutine(FileUploadTask owner, Exception error, LocalFileBean file, Continuation continuation2) {
        super(2, continuation2);
        this.owner = owner;
        this.error = error;
        this.file = file;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // The first argument is ignored, and the copy carries the same three captured values.
        return new AliUniqidFailureCoroutine(owner, error, file, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((AliUniqidFailureCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any callback runs.
        ResultKt.throwOnFailure(obj);
        FileUploadCallback fileUploadCallback = owner.callback;
        if (fileUploadCallback != null) {
            Exception exception = error;
            LocalFileBean localFileBean = file;
            String message = exception.getMessage();
            // A null exception message is replaced by fixed fallback text, so the callback always
            // gets a non-null message.
            String failMessage = "关联实时转录任务失败: " + (message != null ? message : "未知错误");
            String aliUniqidTemp = localFileBean.getAliUniqidTemp();
            if (aliUniqidTemp == null) {
                // When the file has no id, onFail gets an empty string rather than null.
                aliUniqidTemp = "";
            }
            // Reports code -2 with zeros in the last two slots. RemoveWatermarkResultCoroutine
            // fills those slots with a real status and response code instead.
            fileUploadCallback.onFail(-2, failMessage, aliUniqidTemp, 0, 0);
            return Unit.INSTANCE;
        }
        // No callback attached: nothing is reported.
        return null;
    }
}

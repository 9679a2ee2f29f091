/*
 * Coroutine body that reports a failed subtitle-task creation to the owning FileUploadTask's
 * callback, using the captured exception and file. It runs once through invoke, create and
 * invokeSuspend without suspending. It returns Unit after reporting, or null when no callback is
 * set.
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

public final class CreateSubtitleFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final LocalFileBean file;
    public final FileUploadTask owner;

    public CreateSubtitleFailureCoroutine(FileUploadTask owner, Exception error, LocalFileBean file, Continuation continuation2) {
        super(2, continuation2);
        this.owner = owner;
        this.error = error;
        this.file = file;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // The first argument is ignored, and all three captured values are copied as they are.
        return new CreateSubtitleFailureCoroutine(owner, error, file, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((CreateSubtitleFailureCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before anything is reported.
        ResultKt.throwOnFailure(obj);
        FileUploadCallback fileUploadCallback = owner.callback;
        if (fileUploadCallback != null) {
            // String concatenation turns a null exception message into the text "null".
            // AliUniqidFailureCoroutine substitutes fallback text instead.
            String failMessage = "创建AI字幕任务失败: " + error.getMessage();
            String aliUniqidTemp = file.getAliUniqidTemp();
            if (aliUniqidTemp == null) {
                // When the file has no id, onFail gets an empty string, not null.
                aliUniqidTemp = "";
            }
            fileUploadCallback.onFail(-2, failMessage, aliUniqidTemp, 0, 0);
            return Unit.INSTANCE;
        }
        // No callback attached: nothing is reported.
        return null;
    }
}

/*
 * Coroutine body that sends a fixed failure message about an empty file uniqid for a removal task
 * to the owning FileUploadTask's callback, with the captured uniqid as the id argument. It runs
 * once through invoke, create and invokeSuspend, and returns null instead of Unit when no callback
 * is set.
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

public final class SubtitleTaskEmptyIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String uniqid;
    public final FileUploadTask owner;

    public SubtitleTaskEmptyIdCoroutine(FileUploadTask owner, String uniqid, Continuation continuation2) {
        super(2, continuation2);
        this.owner = owner;
        this.uniqid = uniqid;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // Copies owner and uniqid into a new instance, ignoring the first argument.
        return new SubtitleTaskEmptyIdCoroutine(owner, uniqid, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((SubtitleTaskEmptyIdCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the callback is read.
        ResultKt.throwOnFailure(obj);
        FileUploadCallback fileUploadCallback = owner.callback;
        if (fileUploadCallback != null) {
            // Code -2 with zero status and response code, the same shape as the other failure
            // coroutines here.
            fileUploadCallback.onFail(-2, "创建字幕/水印去除任务失败: 文件uniqid为空", uniqid, 0, 0);
            return Unit.INSTANCE;
        }
        // No callback attached: nothing is reported.
        return null;
    }
}

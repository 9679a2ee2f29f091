/*
 * Coroutine body that sends a fixed failure message about an empty removal region to the owning
 * FileUploadTask's callback, with the captured region string as the id argument. It runs once
 * through invoke, create and invokeSuspend, and returns null instead of Unit when no callback is
 * set.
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

public final class EmptyRegionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String region;
    public final FileUploadTask owner;

    public EmptyRegionCoroutine(FileUploadTask owner, String region, Continuation continuation2) {
        super(2, continuation2);
        this.owner = owner;
        this.region = region;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // Copies owner and region into a new instance, ignoring the first argument.
        return new EmptyRegionCoroutine(owner, region, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((EmptyRegionCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the callback is read.
        ResultKt.throwOnFailure(obj);
        FileUploadCallback fileUploadCallback = owner.callback;
        if (fileUploadCallback != null) {
            // Code -2 with zeros in the last two slots, the same shape as the other failure
            // coroutines here.
            fileUploadCallback.onFail(-2, "创建字幕/水印去除任务失败: 去除区域为空", region, 0, 0);
            return Unit.INSTANCE;
        }
        // No callback attached: nothing is reported.
        return null;
    }
}

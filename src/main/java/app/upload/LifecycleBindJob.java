/*
 * Coroutine body that binds an upload task's listener to a lifecycle owner. create copies the task
 * and owner into a new instance, invoke runs it immediately, and invokeSuspend registers the
 * listener once and finishes without suspending. Because the registration happens inside the
 * coroutine, it runs on whatever dispatcher the launching scope uses.
 */
package app.upload;

import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LifecycleBindJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileUploadTask task;
    public final LifecycleOwner lifecycle;

    public LifecycleBindJob(FileUploadTask fileUploadTask, LifecycleOwner lifecycleOwner, Continuation continuation) {
        super(2, continuation);
        this.task = fileUploadTask;
        this.lifecycle = lifecycleOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LifecycleBindJob(this.task, this.lifecycle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LifecycleBindJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The lifecycle owner is handed to the task in a single call, so each run of this body
        // registers exactly once.
        this.task.registerListener(this.lifecycle);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that moves one task's stored upload progress forward. UploadProgressCallback
 * launches it on the view model scope. It reads the task's UploadState and stores a copy with the
 * new progress only while the status is UPLOADING and the value is higher.
 */
package ralmevex;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ApplyUploadProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AIVideoViewModel viewModel;
    public final String taskId;
    public final int progress;

    public ApplyUploadProgressJob(AIVideoViewModel aIVideoViewModel, String taskId, int progress, Continuation continuation) {
        super(2, continuation);
        this.viewModel = aIVideoViewModel;
        this.taskId = taskId;
        this.progress = progress;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyUploadProgressJob(this.viewModel, this.taskId, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyUploadProgressJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UploadState uploadState = this.viewModel.uploadStates.get(this.taskId);
        UploadStatus uploadStatus = uploadState != null ? uploadState.status : null;
        UploadStatus uploadStatus2 = UploadStatus.UPLOADING;
        // A missing state gives a null status, which fails the UPLOADING test, so uploadState is
        // never dereferenced when absent. A strictly higher value is required so late or reordered
        // updates cannot move progress backwards. With 40 stored, an incoming 35 or 40 changes
        // nothing, while 45 replaces it.
        if (uploadStatus == uploadStatus2 && this.progress > uploadState.progress) {
            this.viewModel.putUploadState(UploadState.withProgress(uploadState, this.progress));
        }
        return Unit.INSTANCE;
    }
}

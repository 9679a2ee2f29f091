/*
 * Coroutine body that starts a subtitle recognition request for one file. It passes the request
 * and the lifecycle owner to SubtitlesApi, together with a DispatchCallback that wraps the file,
 * the AISubtitleTask and the owning FileUploadTask. It returns as soon as that call returns, so
 * the outcome arrives through the DispatchCallback and not through this coroutine's result.
 */
package app.upload;

import androidx.lifecycle.LifecycleOwner;
import app.api.SubtitlesApi;
import app.database.DispatchCallback;
import com.melvovan.reccloud.bean.AISubtitleTask;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class CreateSubtitleTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AISubtitleTask aiTask;
    public final FileUploadTask owner;
    public final LifecycleOwner lifecycleOwner;
    public final LocalFileBean file;
    public final RequestSubtitlesCreateTask task;

    public CreateSubtitleTaskCoroutine(RequestSubtitlesCreateTask task, LifecycleOwner lifecycleOwner, LocalFileBean file, AISubtitleTask aiTask, FileUploadTask fileUploadTask, Continuation continuation2) {
        super(2, continuation2);
        this.task = task;
        this.lifecycleOwner = lifecycleOwner;
        this.file = file;
        this.aiTask = aiTask;
        this.owner = fileUploadTask;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // All five captured values pass unchanged to the copy, and the first argument is ignored.
        return new CreateSubtitleTaskCoroutine(task, lifecycleOwner, file, aiTask, owner, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((CreateSubtitleTaskCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the request is sent.
        ResultKt.throwOnFailure(obj);
        // Any exception thrown by this call leaves the coroutine uncaught. Otherwise Unit is
        // returned without waiting for the DispatchCallback.
        SubtitlesApi.INSTANCE.createRecognitionTask(task, new DispatchCallback(file, aiTask, 5, owner), lifecycleOwner);
        return Unit.INSTANCE;
    }
}

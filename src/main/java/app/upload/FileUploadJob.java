/*
 * Runs one file upload as a coroutine body. create copies the captured file, context and
 * parameters into a fresh instance, invoke builds that instance and runs invokeSuspend at once,
 * and invokeSuspend starts the uploader and returns Unit without suspending. The upload's outcome
 * is not returned here; it reaches the caller only through the CallbackDispatcher built from the
 * parameters.
 */
package app.upload;

import android.content.Context;

import com.pelnemex.common.oss.upload.OssUploader;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.File;
import kotlin.ResultKt;
import app.callback2.CallbackDispatcher;

public final class FileUploadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File source;
    public final Context context;
    public final UploadParams params;

    public FileUploadJob(File file, Context context, UploadParams uploadParams, Continuation continuation) {
        super(2, continuation);
        this.source = file;
        this.context = context;
        this.params = uploadParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileUploadJob(this.source, this.context, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileUploadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any upload work starts.
        ResultKt.throwOnFailure(obj);
        // The uploader gets the file's absolute path, so a File built from a relative path still
        // names a full location, and it targets a fixed gateway service path.
        OssUploader build = OssUploader.getFileBuilder(this.source.getAbsolutePath()).setGatewayServicePath("/app/reccloud/v2").build();
        build.start(this.context, new CallbackDispatcher(this.params, 1));
        return Unit.INSTANCE;
    }
}

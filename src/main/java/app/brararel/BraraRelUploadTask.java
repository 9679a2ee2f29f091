/*
 * Implements a coroutine lambda by hand. create copies the captured values into a fresh instance
 * tied to a new continuation, invoke runs that instance, and invokeSuspend does all the work in
 * one pass without suspending. The work builds an uploader for the file's absolute path against a
 * gateway service path and starts it with a BraraRelUploadCallback. That callback carries the same
 * view model, item and generation settings, so the upload's outcome flows on to generation. A
 * MultiCallback on the view model is passed alongside it.
 */
package app.brararel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import com.pelnemex.common.logger.Logger;

import com.pelnemex.common.oss.upload.OssUploader;
import com.melvovan.reccloud.http.data.VideoExampleItem;

import account.MultiCallback;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts the OSS upload of the chosen image and hands the outcome to
 * BraraRelUploadCallback.
 */
public final class BraraRelUploadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final File file;
    public final Context context;
    public final ImageToVideoViewModel viewModel;
    public final VideoExampleItem videoItem;

    public final int duration;
    public final int ratio;
    public final boolean hasWatermark;
    public final int quality;
    public final boolean isVip;
    public final String taskTag;

    public BraraRelUploadTask(File file, Context context, ImageToVideoViewModel imageToVideoViewModel, VideoExampleItem videoExampleItem, int duration, int ratio, boolean hasWatermark, int quality, boolean isVip, String taskTag, Continuation continuation) {
        // Arity 2 matches the two-argument invoke that takes the scope and the continuation.
        super(2, continuation);
        this.file = file;
        this.context = context;
        this.viewModel = imageToVideoViewModel;
        this.videoItem = videoExampleItem;
        this.duration = duration;
        this.ratio = ratio;
        this.hasWatermark = hasWatermark;
        this.quality = quality;
        this.isVip = isVip;
        this.taskTag = taskTag;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each call builds a new instance bound to the given continuation, so runs do not share
        // one continuation; the scope argument is not used.
        BraraRelUploadTask braraRelUploadTask = new BraraRelUploadTask(this.file, this.context, this.viewModel, this.videoItem, this.duration, this.ratio, this.hasWatermark, this.quality, this.isVip, this.taskTag, continuation);
        return braraRelUploadTask;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((BraraRelUploadTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before the body runs.
        ResultKt.throwOnFailure(result);
        try {
            // Outcomes of the upload reach the view model through the callback passed here, not
            // through this method's return value.
            OssUploader.getFileBuilder(this.file.getAbsolutePath()).setGatewayServicePath("/app/reccloud/v2").build()
                    .start(this.context, new BraraRelUploadCallback(this.viewModel, this.videoItem, this.duration, this.ratio, this.hasWatermark, this.quality, this.isVip, this.taskTag), new MultiCallback(this.viewModel, 15));
        } catch (Exception e) {
            // Anything thrown while building or starting the uploader is reported here with code
            // -1003, and the exception message goes to selected, falling back to a fixed text when
            // the message is null.
            Logger.e("BraraRelViewModel", "OssUploader start error: " + e);
            this.viewModel.loading.postValue(Boolean.FALSE);
            this.viewModel.preview.postValue(GenerationStatus.NETWORK_ERROR);
            this.viewModel.items.postValue(new Integer(-1003));
            MutableLiveData<String> selected = this.viewModel.selected;
            String message = e.getMessage();
            selected.postValue(message == null ? "Unknown error" : message);
        }
        // The result is Unit on both the normal and the exception path.
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that uses a toast to tell whether a video save from StoryboardEditDialog2
 * succeeded. create makes a new instance with the same fragment and Uri, and invoke creates one
 * and runs invokeSuspend at once. invokeSuspend completes in a single step without suspending.
 */
package app.agent;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.melvovan.reccloud.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.ToastUtils;
import kotlin.ResultKt;

public final class StoryboardVideoDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoryboardEditDialog2 fragment;
    public final Uri uri;

    public StoryboardVideoDownloadTask(StoryboardEditDialog2 fragment, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StoryboardVideoDownloadTask(fragment, uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StoryboardVideoDownloadTask task = (StoryboardVideoDownloadTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the result passed in carries a failure.
        ResultKt.throwOnFailure(result);
        Fragment host = this.fragment;
        boolean added = host.isAdded();
        Unit unit = Unit.INSTANCE;
        // Skips the toast when the fragment is not added, because requireContext and getString
        // need an attached fragment.
        if (!added) {
            return unit;
        }
        // A non-null Uri shows the downloaded message, and null shows the failure message.
        if (uri != null) {
            ToastUtils.showOnMainThread(host.requireContext(), host.getString(R.string.key_videoagent_video_downloaded), false);
            return unit;
        }
        ToastUtils.showOnMainThread(host.requireContext(), host.getString(R.string.key_videoagent_video_download_failed), false);
        return unit;
    }
}

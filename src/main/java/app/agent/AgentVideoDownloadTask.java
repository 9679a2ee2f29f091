/*
 * A coroutine body that reports, by toast, how a video save from CharacterPortraitDialog turned
 * out: a non-null Uri means success and null means failure. create copies the owner and Uri into a
 * fresh instance, and invoke builds one and runs invokeSuspend straight away. invokeSuspend
 * finishes in one pass without suspending.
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

public final class AgentVideoDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CharacterPortraitDialog owner;
    public final Uri uri;

    public AgentVideoDownloadTask(CharacterPortraitDialog owner, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AgentVideoDownloadTask(owner, uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AgentVideoDownloadTask task = (AgentVideoDownloadTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure carried by the resumed result, if there is one.
        ResultKt.throwOnFailure(result);
        Fragment host = this.owner;
        boolean added = host.isAdded();
        Unit unit = Unit.INSTANCE;
        // A fragment that is no longer added gets no toast, because requireContext would throw
        // once it is detached.
        if (!added) {
            return unit;
        }
        // A non-null Uri is the success case; a null Uri falls through to the failure message
        // below.
        if (uri != null) {
            ToastUtils.showOnMainThread(host.requireContext(), host.getString(R.string.key_videoagent_video_downloaded), false);
            return unit;
        }
        ToastUtils.showOnMainThread(host.requireContext(), host.getString(R.string.key_videoagent_video_download_failed), false);
        return unit;
    }
}

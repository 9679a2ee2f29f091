/*
 * Coroutine body that reports how a video download ended in the preview dialog. create copies the
 * dialog and URI into a new instance bound to the given continuation, and invoke starts that copy
 * with Unit. When resumed, it clears the dialog's confirming flag and refreshes the confirm
 * button. It then shows a success toast for a non-null URI and a failure toast for null.
 */
package app.agent;

import android.content.Context;
import android.net.Uri;

import app.util.ToastUtils;
import com.melvovan.reccloud.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VideoDownloadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgentVideoPreviewDialog fragment;
    public final Uri uri;

    public VideoDownloadAction(AgentVideoPreviewDialog agentVideoPreviewDialog, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.fragment = agentVideoPreviewDialog;
        this.uri = uri;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoDownloadAction(this.fragment, this.uri, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((VideoDownloadAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any UI work is done.
        ResultKt.throwOnFailure(result);
        AgentVideoPreviewDialog agentVideoPreviewDialog = this.fragment;
        // A fragment that is no longer added would make requireContext throw, so all UI updates
        // are skipped.
        if (!agentVideoPreviewDialog.isAdded()) {
            return Unit.INSTANCE;
        }
        agentVideoPreviewDialog.setConfirming(false);
        agentVideoPreviewDialog.updateConfirmButton();
        // A null URI is how a failed download is signalled to this step.
        if (this.uri != null) {
            Context context = agentVideoPreviewDialog.requireContext();
            ToastUtils.showOnMainThread(context, agentVideoPreviewDialog.getString(R.string.key_videoagent_video_downloaded), false);
        } else {
            Context context2 = agentVideoPreviewDialog.requireContext();
            ToastUtils.showOnMainThread(context2, agentVideoPreviewDialog.getString(R.string.key_videoagent_video_download_failed), false);
        }
        return Unit.INSTANCE;
    }
}

package app.agent;

import android.content.Context;
import android.net.Uri;

import app.util.ToastUtils;
import com.melvovan.reccloud.R;
import cl.e_2;
import nk.p_2;
import nl.c0_2;
import q8.a_2;
import sk.d;
import uk.i_2;

/**
 * Runs after a video save finishes and reports the outcome on the preview dialog; a null uri means
 * the save failed.
 */
public final class VideoDownloadAction extends i_2 implements e_2 {
    public final AgentVideoPreviewDialog fragment;
    public final Uri uri;

    public VideoDownloadAction(AgentVideoPreviewDialog agentVideoPreviewDialog, Uri uri, d continuation) {
        super(2, continuation);
        this.fragment = agentVideoPreviewDialog;
        this.uri = uri;
    }

    @Override 
    public final d create(Object obj, d continuation) {
        return new VideoDownloadAction(this.fragment, this.uri, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoDownloadAction) create((c0_2) obj, (d) obj2)).invokeSuspend(p_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        a_2.C(obj);
        AgentVideoPreviewDialog agentVideoPreviewDialog = this.fragment;
        // The dialog may have been detached while the save ran; requireContext and getString would
        // throw then, so nothing is touched.
        if (!agentVideoPreviewDialog.isAdded()) {
            return p_2.a;
        }
        // The confirm button is re-enabled on both outcomes, before the toast is chosen.
        agentVideoPreviewDialog.isConfirming = false;
        agentVideoPreviewDialog.updateConfirmButton();
        if (this.uri != null) {
            Context context = agentVideoPreviewDialog.requireContext();
            ToastUtils.showOnMainThread(context, agentVideoPreviewDialog.getString(R.string.key_videoagent_video_downloaded), false);
        } else {
            Context context2 = agentVideoPreviewDialog.requireContext();
            ToastUtils.showOnMainThread(context2, agentVideoPreviewDialog.getString(R.string.key_videoagent_video_download_failed), false);
        }
        return p_2.a;
    }
}

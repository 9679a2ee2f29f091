/*
 * Runnable with two deferred actions for the video preview activity, chosen by the kind fixed at
 * construction.
 */
package ralmevex;

import androidx.core.view.ViewCompat;

import com.melvovan.reccloud.databinding.ActivityAiVideoPreviewBinding;
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity;

public final class PreviewDeferredAction implements Runnable {
    public final int kind;
    public final AIVideoPreviewActivity activity;

    public PreviewDeferredAction(AIVideoPreviewActivity aIVideoPreviewActivity, int i) {
        this.kind = i;
        this.activity = aIVideoPreviewActivity;
    }

    @Override
    public final void run() {
        AIVideoPreviewActivity aIVideoPreviewActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = AIVideoPreviewActivity.DEFAULT_PAGE;
                // Kind 0 hides the controls: it clears controlsVisible and then applies that flag
                // to the views.
                aIVideoPreviewActivity.controlsVisible = false;
                aIVideoPreviewActivity.updateControlsVisibility();
                return;
            default:
                int i2 = AIVideoPreviewActivity.DEFAULT_PAGE;
                // Any other kind asks the binding's root view to have window insets dispatched
                // again.
                ViewCompat.requestApplyInsets(((ActivityAiVideoPreviewBinding) aIVideoPreviewActivity.getBinding()).getRoot());
                return;
        }
    }
}
